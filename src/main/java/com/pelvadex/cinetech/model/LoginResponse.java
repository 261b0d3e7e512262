/*
 * Status flag from loginUser, together with the user's id and combined first and last name. Gson
 * leaves any absent key as null.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @Expose
    @SerializedName("Status")
    public Boolean status;
    @Expose
    @SerializedName("UserId")
    public Integer userId;
    @Expose
    @SerializedName("NameLastName")
    public String nameLastName;

    public String getNameLastName() {
        return nameLastName;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getUserId() {
        return userId;
    }
}
