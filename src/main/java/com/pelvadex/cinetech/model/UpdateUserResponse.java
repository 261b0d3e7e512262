/*
 * Holds the Status flag returned by updateUser, which is null if the key is missing.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserResponse {
    @Expose
    @SerializedName("Status")
    public Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
