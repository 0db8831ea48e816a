/*
 * Lists the hospitals of one province and opens HospitalActivity for the tapped row. onCreate
 * turns the intent's province extra into a key through Constants' translate list and shows it
 * capitalised as the title. It then finds that province's id in the data held by
 * FirebaseDatabaseHelper and requests its hospitals. Replies are cached per province id in
 * SharedPreferencesHelper, and a failed request falls back to that cache. It also requests the
 * more-apps list, whose reply fills the MoreAps view.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalviria.otheraps.MoreAps;
import com.dalviria.otheraps.MoreAppsCallback;
import com.dalviria.otheraps.MoreAppsResposne;
import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.adapter.InstitutionsRecyclerAdapter;
import com.evnovo.szpitalepoonicze.adapter.RecyclerItemOnClickCallback;
import com.evnovo.szpitalepoonicze.api.FirebaseDatabaseHelper;
import com.evnovo.szpitalepoonicze.api.models.Province;
import com.evnovo.szpitalepoonicze.api.retrofit.ApiConnection;
import com.evnovo.szpitalepoonicze.api.retrofit.HospitalsForProvinceData;
import com.evnovo.szpitalepoonicze.api.retrofit.HospitalsForProvinceResponse;
import com.evnovo.szpitalepoonicze.api.retrofit.callbacks.HospitalsForProvinceCallback;
import com.evnovo.szpitalepoonicze.util.Constants;
import com.evnovo.szpitalepoonicze.util.SharedPreferencesHelper;

import java.util.List;

public class ProvinceActivity extends BaseActivity implements HospitalsForProvinceCallback, RecyclerItemOnClickCallback, MoreAppsCallback {

    public static final String CURRENT_PROVINCE_KEY = "CURRENT_PROVINCE_KEY";

    RecyclerView hospitalsRecycler;
    InstitutionsRecyclerAdapter institutionsRecyclerAdapter;
    /**
     * The list last shown; onClick indexes it by adapter position, so it must stay the list the
     * adapter holds.
     */
    List<HospitalsForProvinceData> hospitals;
    /**
     * Province id used both in the hospital request and as the key of the cached reply.
     */
    Long provinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);

        // The extra must map to a non-empty string here, since substring(0, 1) below needs at
        // least one character.
        String provinceKey = Constants.getInstance().provinceFirebaseTranslateList.get(getIntent().getStringExtra(CURRENT_PROVINCE_KEY));
        TextView tv = findViewById(R.id.title);
        // Capitalises the first letter only: "abc" becomes "Abc".
        tv.setText(provinceKey.substring(0, 1).toUpperCase() + provinceKey.substring(1));

        hospitalsRecycler = findViewById(R.id.hospitals_recycler);
        hospitalsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the click callback, so a tapped row ends in onClick(position)
        // below.
        institutionsRecyclerAdapter = new InstitutionsRecyclerAdapter(this, this);

        // With no entry for the key, no hospital request is made and the toast takes the place of
        // the list.
        Province province = FirebaseDatabaseHelper.szpitalePoloznicze.getProvince().get(provinceKey);
        if (province != null) {
            provinceId = province.getId();
            ApiConnection.getInstance(this).hospitalsForProvince(provinceId, this);
        } else {
            Toast.makeText(this, R.string.no_hospitals, Toast.LENGTH_SHORT).show();
        }

        // Sent whether or not the province was found.
        ApiConnection.getInstance(this).moreApps(this);
    }

    @Override
    public void onResponse(HospitalsForProvinceResponse response) {
        SharedPreferencesHelper.getInstance(this).setHospitalsForProvinceResponse(response, provinceId);
        showHospitals(response);
    }

    @Override
    public void onFailure(String error) {
        HospitalsForProvinceResponse saved = SharedPreferencesHelper.getInstance(this).getHospitalsForProvinceResponse(provinceId);
        if (saved != null) {
            showHospitals(saved);
        } else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    private void showHospitals(HospitalsForProvinceResponse response) {
        hospitals = response.getData();
        institutionsRecyclerAdapter.setList(hospitals);
        hospitalsRecycler.setAdapter(institutionsRecyclerAdapter);
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent(this, HospitalActivity.class);
        // A Long argument picks putExtra's Serializable overload; HospitalActivity's getLongExtra
        // still reads it, because the stored object is a Long.
        intent.putExtra(HospitalActivity.HOSPITAL_ID_KEY, hospitals.get(position).getId());
        intent.putExtra(HospitalActivity.HOSPITAL_NAME_KEY, hospitals.get(position).getName());
        startActivity(intent);
    }

    @Override
    public void onMoreAppsCallbackResponse(MoreAppsResposne response) {
        MoreAps moreAps = findViewById(R.id.more_aps);
        moreAps.setData(response);
    }

    @Override
    public void onMoreAppsCallbackFailure(String error) {
        // bez listy aplikacji widok "wiecej aplikacji" nic nie otwiera
    }
}
