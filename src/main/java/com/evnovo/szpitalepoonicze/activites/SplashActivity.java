/*
 * Loads the province list when the screen comes to the front and leaves the splash once it
 * arrives. Each resume builds a FirebaseDatabaseHelper and asks for provinces, passing this
 * activity as both context and callback. On success the list goes into the static
 * szpitalePoloznicze holder, the first-start flag is cleared and ProvinceSelectActivity opens. On
 * failure the refresh button appears, and both it and the logo repeat the same request.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.api.FirebaseDatabaseHelper;
import com.evnovo.szpitalepoonicze.api.GetProvincesCallback;
import com.evnovo.szpitalepoonicze.api.models.Province;
import com.evnovo.szpitalepoonicze.util.SharedPreferencesHelper;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements GetProvincesCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

    }

    @Override
    protected void onResume() {
        super.onResume();

        FirebaseDatabaseHelper helper = new FirebaseDatabaseHelper();
        // Runs on every resume, so coming back to this screen fetches again.
        helper.getProvinces(this, this);
    }

    @Override
    public void onDatabaseReaded(List<Province> provinceList) {

        FirebaseDatabaseHelper.szpitalePoloznicze.setProvince(provinceList);

        // Cleared only after a successful read, so a failed start still counts as first start.
        SharedPreferencesHelper.getInstance(this).setFirstStart(false);
        Toast.makeText(this, R.string.getProvinceSucces, Toast.LENGTH_SHORT).show();

        startActivity(new Intent(this, ProvinceSelectActivity.class));
        // Finishing removes the splash from the back stack, so Back from province selection does
        // not return here.
        finish();
    }

    @Override
    public void onDatabaseFailer() {
        Toast.makeText(this, R.string.get_province_failer, Toast.LENGTH_SHORT).show();
        Button refreshButton = findViewById(R.id.refresh_button);
        Toast.makeText(this, "Nie udało się połączyć z serverem", Toast.LENGTH_SHORT).show();
        refreshButton.setVisibility(View.VISIBLE);
    }

    public void refreshOnClck(View view) {
        FirebaseDatabaseHelper helper = new FirebaseDatabaseHelper();
        helper.getProvinces(this, this);
    }

    public void logoOnClick(View view) {
        // Tapping the logo is a second way to retry, the same as the refresh button.
        refreshOnClck(view);
    }
}
