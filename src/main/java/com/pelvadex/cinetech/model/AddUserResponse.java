/*
 * Result of addUser: a Status flag and the returned UserId. Either stays null when its key is
 * absent from the JSON.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUserResponse {
    @Expose
    @SerializedName("Status")
    public Boolean status;
    @Expose
    @SerializedName("UserId")
    public Integer userId;

    public Boolean getStatus() {
        return status;
    }

    public Integer getUserId() {
        return userId;
    }
}
