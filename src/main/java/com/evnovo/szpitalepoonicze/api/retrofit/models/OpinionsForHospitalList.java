/*
 * One opinion, read by Gson from the keys username, opinion, date and rating; all four stay
 * strings, so date and rating are not parsed here.
 */
package com.evnovo.szpitalepoonicze.api.retrofit.models;

import com.google.gson.annotations.SerializedName;

public class OpinionsForHospitalList {

    @SerializedName("username")
    private String username;
    @SerializedName("opinion")
    private String opinion;
    @SerializedName("date")
    private String date;
    @SerializedName("rating")
    private String rating;

    public String getUsername() {
        return username;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getDate() {
        return date;
    }

    public String getRating() {
        return rating;
    }
}
