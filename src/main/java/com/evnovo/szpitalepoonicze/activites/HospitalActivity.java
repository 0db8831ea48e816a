/*
 * Shows one hospital's opinions and posts new ones. onCreate reads the hospital id and name from
 * the intent and requests opinions through ApiConnection, with the activity as callback.
 * onResponse caches the reply per hospital id in SharedPreferencesHelper and shows it; onFailure
 * shows that cached reply instead, or toasts the error if there is none. sendOnClick posts the
 * form as an AddOpinionRequest and, on success, reloads the list.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.adapter.OpinionRecyclerAdapter;
import com.evnovo.szpitalepoonicze.api.retrofit.ApiConnection;
import com.evnovo.szpitalepoonicze.api.retrofit.callbacks.AddOpinionCallback;
import com.evnovo.szpitalepoonicze.api.retrofit.callbacks.OpinionsForHospitalCallback;
import com.evnovo.szpitalepoonicze.api.retrofit.models.AddOpinionRequest;
import com.evnovo.szpitalepoonicze.api.retrofit.models.OpinionsForHospitalResponse;
import com.evnovo.szpitalepoonicze.util.SharedPreferencesHelper;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class HospitalActivity extends BaseActivity implements OpinionsForHospitalCallback {

    /**
     * Intent extra keys; ProvinceActivity.onClick fills both before starting this activity.
     */
    public static final String HOSPITAL_ID_KEY = "HOSPITAL_ID_KEY";
    public static final String HOSPITAL_NAME_KEY = "HOSPITAL_NAME_KEY";

    Long hospitalId;
    RecyclerView opinionsRecycler;
    OpinionRecyclerAdapter opinionRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital);

        // Without the extra the id is 0, and both the request and the cache then use 0.
        hospitalId = getIntent().getLongExtra(HOSPITAL_ID_KEY, 0);
        TextView tv = findViewById(R.id.title);
        tv.setText(getIntent().getStringExtra(HOSPITAL_NAME_KEY));

        opinionsRecycler = findViewById(R.id.opinions_recycler);
        opinionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Created here but attached only in showOpinions, so the recycler has no adapter until the
        // first reply or cached copy arrives.
        opinionRecyclerAdapter = new OpinionRecyclerAdapter(this);

        getOpinions();
    }

    private void getOpinions() {
        ApiConnection.getInstance(this).opinionsForHospital(hospitalId, this);
    }

    @Override
    public void onResponse(OpinionsForHospitalResponse response) {
        // Caching before display lets a later failed request fall back to this reply.
        SharedPreferencesHelper.getInstance(this).setOpinionsForHospitalResponse(response, hospitalId);
        showOpinions(response);
    }

    @Override
    public void onFailure(String error) {
        OpinionsForHospitalResponse saved = SharedPreferencesHelper.getInstance(this).getOpinionsForHospitalResponse(hospitalId);
        if (saved != null) {
            showOpinions(saved);
        } else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    private void showOpinions(OpinionsForHospitalResponse response) {
        TextView avg = findViewById(R.id.avg);
        avg.setText(response.getData().getAvg());
        opinionRecyclerAdapter.setList(response.getData().getList());
        // Setting the adapter on every call is what attaches it the first time; later calls rebind
        // it to the new list.
        opinionsRecycler.setAdapter(opinionRecyclerAdapter);
    }

    public void sendOnClick(View view) {
        EditText username = findViewById(R.id.username_input);
        EditText opinion = findViewById(R.id.opinion_input);
        SimpleRatingBar rating = findViewById(R.id.rating_input);
        // The cast drops the fraction: a 3.5-star rating is sent as 3.
        AddOpinionRequest request = new AddOpinionRequest(hospitalId, username.getText().toString(),
                opinion.getText().toString(), (int) rating.getRating());

        ApiConnection.getInstance(this).addOpinion(request, new AddOpinionCallback() {
            @Override
            public void onResponse() {
                Toast.makeText(HospitalActivity.this, R.string.opinion_added, Toast.LENGTH_SHORT).show();
                // Only the opinion text is cleared, so the name stays filled for the next entry,
                // and the list is fetched again.
                opinion.setText("");
                getOpinions();
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(HospitalActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
