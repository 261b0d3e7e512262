package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class VisionItem {
    @a_2
    @c_2("Name")
    public String name;
    @a_2
    @c_2("ImageUrl")
    public String imageUrl;
    @a_2
    @c_2("Id")
    public Integer id;
    @a_2
    @c_2("SeoUrl")
    public String seoUrl;
    @a_2
    @c_2("VisionDate")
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
