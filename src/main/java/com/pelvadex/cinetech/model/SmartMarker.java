/*
 * An image URL from the SmartMarkers array of a film detail response.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmartMarker {
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
