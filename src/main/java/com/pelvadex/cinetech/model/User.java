/*
 * Profile returned by getUser: name, last name, gsm, email and a Status flag. Only the status has
 * a getter, so the other fields are read directly.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("LastName")
    public String lastName;
    @Expose
    @SerializedName("Gsm")
    public String gsm;
    @Expose
    @SerializedName("Email")
    public String email;
    @Expose
    @SerializedName("Status")
    public Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
