/*
 * Outcome of sendContact: a Status flag plus Message text, which is read directly since it has no
 * getter.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactResponse {
    @Expose
    @SerializedName("Status")
    public Boolean status;
    @Expose
    @SerializedName("Message")
    public String message;

    public Boolean getStatus() {
        return status;
    }
}
