/*
 * Process-wide singleton over the app's default SharedPreferences. Responses are cached as Gson
 * JSON strings under a key prefix plus an ID, and read back by deserializing that string; a
 * boolean first-start flag is stored alongside them. A single editor, created with the instance,
 * serves every setter, and each write commits synchronously before returning.
 */
package com.evnovo.szpitalepoonicze.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnovo.szpitalepoonicze.api.retrofit.HospitalsForProvinceResponse;
import com.evnovo.szpitalepoonicze.api.retrofit.models.OpinionsForHospitalResponse;
import com.google.gson.Gson;

public class SharedPreferencesHelper {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private final static String OpinionsForHospitalResponse_KEY = "OpinionsForHospital";

    private final static String HospitalsForProvinceResponse_KEY = "HospitalsForProv";

    private final static String FirstStart_KEY = "FirstStart";


    private static SharedPreferencesHelper mInstance = null;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SharedPreferencesHelper getInstance(Context context){

        if(mInstance == null){
            mInstance = new SharedPreferencesHelper(context);
        }

        return mInstance;
    }

    private SharedPreferencesHelper(Context context){

        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }


    public void setOpinionsForHospitalResponse(OpinionsForHospitalResponse response, Long hostpitalID) {

        Gson gson = new Gson();
        String receivedData = gson.toJson(response);
        // The key is the prefix plus the ID as text: ID 42 gives "OpinionsForHospital42", and a
        // null ID gives "OpinionsForHospitalnull".
        editor.putString(OpinionsForHospitalResponse_KEY+hostpitalID, receivedData);
        editor.commit();
    }

    public OpinionsForHospitalResponse getOpinionsForHospitalResponse(Long hostpitalID){
        Gson gson = new Gson();
        // With nothing stored, the default is an empty string, which Gson turns into null, so
        // callers get null for an uncached ID.
        String json = sharedPreferences.getString(OpinionsForHospitalResponse_KEY+hostpitalID, "");
        OpinionsForHospitalResponse opinionsForHospitalResponse = gson.fromJson(json, OpinionsForHospitalResponse.class);
        return  opinionsForHospitalResponse;
    }

    public void setHospitalsForProvinceResponse(HospitalsForProvinceResponse response, Long provinceID) {

        Gson gson = new Gson();
        String receivedData = gson.toJson(response);
        // Same keying scheme, with the prefix "HospitalsForProv" and the province ID.
        editor.putString(HospitalsForProvinceResponse_KEY+provinceID, receivedData);
        editor.commit();
    }

    public HospitalsForProvinceResponse getHospitalsForProvinceResponse(Long provinceID){
        Gson gson = new Gson();
        String json = sharedPreferences.getString(HospitalsForProvinceResponse_KEY+provinceID, "");
        HospitalsForProvinceResponse hospitalsForProvinceResponse = gson.fromJson(json, HospitalsForProvinceResponse.class);
        return  hospitalsForProvinceResponse;
    }

    public void setFirstStart(Boolean isFirstStart) {

        editor.putBoolean(FirstStart_KEY, isFirstStart);
        editor.commit();
    }

    public Boolean getFirstStart(){

        // Defaults to true when never written, so a fresh install counts as a first start until
        // setFirstStart(false) is called.
        return sharedPreferences.getBoolean(FirstStart_KEY,true);
    }




}
