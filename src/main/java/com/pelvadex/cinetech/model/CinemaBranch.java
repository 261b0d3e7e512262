/*
 * Gson target for each entry of getBranchInformation: one cinema branch with its name, id, city,
 * address, image, two phone numbers and coordinates. The same JSON also feeds CinemaBranchOption,
 * which keeps only the id and name.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CinemaBranch {

    @Expose
    @SerializedName("Address")
    public String address;
    /**
     * Boxed, so a missing key leaves null, and unboxing that into an int throws.
     */
    @Expose
    @SerializedName("CinemaBranchId")
    public Integer cinemaBranchId;
    @Expose
    @SerializedName("CityId")
    public Integer cityId;
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;
    /**
     * Coordinates arrive as text, so callers must parse them before any numeric use.
     */
    @Expose
    @SerializedName("Latitude")
    public String latitude;
    @Expose
    @SerializedName("Longitude")
    public String longitude;
    @Expose
    @SerializedName("Phone")
    public String phone;
    /**
     * The second number is null when its key is absent.
     */
    @Expose
    @SerializedName("Phone2")
    public String phone2;
    @Expose
    @SerializedName("CinemaBranchName")
    public String cinemaBranchName;

    public String getAddress() {
        return address;
    }

    public Integer getCinemaBranchId() {
        return cinemaBranchId;
    }

    public String getCinemaBranchName() {
        return cinemaBranchName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone2() {
        return phone2;
    }
}
