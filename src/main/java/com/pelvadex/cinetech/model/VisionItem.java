/*
 * One entry of getNextProgram, with the same id, name, image and seo URL keys as VisionFilm plus
 * VisionDate.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisionItem {
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("Id")
    public Integer id;
    @Expose
    @SerializedName("SeoUrl")
    public String seoUrl;
    /**
     * VisionDate stays a raw string: unlike the date classes, nothing here formats it, and it is
     * null when the key is absent.
     */
    @Expose
    @SerializedName("VisionDate")
    public String visionDate;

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

    public String getVisionDate() {
        return visionDate;
    }
}
