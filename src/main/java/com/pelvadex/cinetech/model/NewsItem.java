package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class NewsItem {
    @a_2
    @c_2("Banner")
    public String banner;

    public String getBanner() {
        return banner;
    }
}
