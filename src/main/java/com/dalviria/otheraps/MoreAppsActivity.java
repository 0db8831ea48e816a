/*
 * Shows a single-column, scrolling list of apps that the launching Intent passes in. onCreate
 * reads the serialized response stored under MORE_APS_KEY and sets up a vertical list. It then
 * hands the response's data list to the adapter before attaching the adapter.
 */
package com.dalviria.otheraps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MoreAppsActivity extends AppCompatActivity {

    /**
     * MoreAps writes the response under this key and onCreate reads it back, so both sides must
     * use the same string.
     */
    public static String MORE_APS_KEY = "MORE_APS_KEY";
    RecyclerView otherApsRecyler;
    OtherApsRecyclerAdapter otherApsRecyclerAdapter;
    MoreAppsResposne moreAppsResposne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        moreAppsResposne=(MoreAppsResposne)getIntent().getSerializableExtra(MORE_APS_KEY);

        otherApsRecyler=findViewById(R.id.otherApsRecycler);

        // A span count of 1 with vertical orientation gives a plain vertical list, and false keeps
        // the normal, non-reversed order.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(MoreAppsActivity.this,1,GridLayoutManager.VERTICAL,false);

        otherApsRecyler.setLayoutManager(gridLayoutManager);

        otherApsRecyler.setHasFixedSize(false);

        otherApsRecyclerAdapter=new OtherApsRecyclerAdapter(MoreAppsActivity.this);

        // The list must be set before setAdapter, because the adapter's item count reads it
        // directly.
        otherApsRecyclerAdapter.setData(moreAppsResposne.getData());


        otherApsRecyler.setAdapter(otherApsRecyclerAdapter);



    }


    /**
     * This is a click handler that takes the clicked View and closes the screen as the back key
     * would.
     */
    public void closeOnClick(View view) {
        onBackPressed();
    }
}
