/*
 * One entry of the film detail's Directors array, shaped like Actor. Gson fills the three fields
 * from their capitalized keys, and lastName has no getter.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Director {
    @Expose
    @SerializedName("FirstName")
    public String firstName;
    @Expose
    @SerializedName("LastName")
    public String lastName;
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;

    public String getFirstName() {
        return firstName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
