/*
 * Gson-mapped, read-only entry of the more-apps list: the JSON keys name, imgURL and namespace
 * fill the three fields, and Serializable lets it pass through Java serialization.
 */
package com.dalviria.otheraps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreAppsData implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("imgURL")
    private String imgURL;
    @SerializedName("namespace")
    private String namespace;

    public String getName() {
        return name;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getNamespace() {
        return namespace;
    }
}
