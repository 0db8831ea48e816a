/*
 * Gson-mapped holder for one JSON object: the average read from "avg" and the item array read from
 * "list".
 */
package com.evnovo.szpitalepoonicze.api.retrofit.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionsForHospitalData {

    /**
     * The average is kept as received text, not as a number.
     */
    @SerializedName("avg")
    private String avg;
    @SerializedName("list")
    private List<OpinionsForHospitalList> list;

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public List<OpinionsForHospitalList> getList() {
        return list;
    }

    public void setList(List<OpinionsForHospitalList> list) {
        this.list = list;
    }

}
