/*
 * One film from getVisions with its id, name, image URL and seo URL. VisionItem has the same four
 * fields plus a VisionDate, and Gson fills both from identical key names.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisionFilm {
    @Expose
    @SerializedName("Id")
    public Integer id;
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("SeoUrl")
    public String seoUrl;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSeoUrl() {
        return seoUrl;
    }
}
