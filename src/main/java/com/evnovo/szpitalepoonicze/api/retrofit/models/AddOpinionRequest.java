/*
 * Body of the add-opinion request, written by Gson under hospital_id, username, opinion and
 * rating. It has no getters, so only serialization reads it. HospitalActivity.sendOnClick fills it
 * from the form.
 */
package com.evnovo.szpitalepoonicze.api.retrofit.models;

import com.google.gson.annotations.SerializedName;

public class AddOpinionRequest {

    @SerializedName("hospital_id")
    private Long hospitalId;
    @SerializedName("username")
    private String username;
    @SerializedName("opinion")
    private String opinion;
    @SerializedName("rating")
    private Integer rating;

    public AddOpinionRequest(Long hospitalId, String username, String opinion, Integer rating) {
        this.hospitalId = hospitalId;
        this.username = username;
        this.opinion = opinion;
        this.rating = rating;
    }
}
