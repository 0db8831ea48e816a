/*
 * Gson wrapper for the more-apps reply: its data array becomes a list of MoreAppsData, which
 * ProvinceActivity hands to the MoreAps view.
 */
package com.dalviria.otheraps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoreAppsResposne implements Serializable {

    @SerializedName("data")
    private List<MoreAppsData> data;

    public List<MoreAppsData> getData() {
        return data;
    }
}
