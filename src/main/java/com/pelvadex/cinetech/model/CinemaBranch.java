package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class CinemaBranch {

    @a_2
    @c_2("Address")
    public String address;
    @a_2
    @c_2("CinemaBranchId")
    public Integer cinemaBranchId;
    @a_2
    @c_2("CityId")
    public Integer cityId;
    @a_2
    @c_2("ImageUrl")
    public String imageUrl;
    @a_2
    @c_2("Latitude")
    public String latitude;
    @a_2
    @c_2("Longitude")
    public String longitude;
    @a_2
    @c_2("Phone")
    public String phone;
    @a_2
    @c_2("Phone2")
    public String phone2;
    @a_2
    @c_2("CinemaBranchName")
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
