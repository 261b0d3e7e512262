package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class SmartMarker {
    @a_2
    @c_2("ImageUrl")
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
