/*
 * One hospital of the province reply, read by Gson from the keys id, name, address, opinions_count
 * and rating, with rating kept as a string. ProvinceActivity passes its id and name to
 * HospitalActivity when the row is tapped.
 */
package com.evnovo.szpitalepoonicze.api.retrofit;

import com.google.gson.annotations.SerializedName;

public class HospitalsForProvinceData {

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("opinions_count")
    private Integer opinions_count;
    @SerializedName("rating")
    private String rating;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Integer getOpinions_count() {
        return opinions_count;
    }

    public String getRating() {
        return rating;
    }
}
