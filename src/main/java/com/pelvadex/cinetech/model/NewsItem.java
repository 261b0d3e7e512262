/*
 * One getNews entry, of which only the Banner string is mapped.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsItem {
    @Expose
    @SerializedName("Banner")
    public String banner;

    public String getBanner() {
        return banner;
    }
}
