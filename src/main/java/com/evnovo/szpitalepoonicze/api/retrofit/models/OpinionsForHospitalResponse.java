/*
 * Gson wrapper whose data object carries the average and the opinion list that
 * HospitalActivity.showOpinions displays.
 */
package com.evnovo.szpitalepoonicze.api.retrofit.models;

import com.google.gson.annotations.SerializedName;

public class OpinionsForHospitalResponse {

    @SerializedName("data")
    private OpinionsForHospitalData data;

    public OpinionsForHospitalData getData() {
        return data;
    }
}
