/*
 * Gson wrapper of the hospitals reply: the data array becomes the list that ProvinceActivity shows
 * and caches per province.
 */
package com.evnovo.szpitalepoonicze.api.retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HospitalsForProvinceResponse {

    @SerializedName("data")
    private List<HospitalsForProvinceData> data;

    public List<HospitalsForProvinceData> getData() {
        return data;
    }
}
