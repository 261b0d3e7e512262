/*
 * Wraps the seating data from getSeats as one Seats string for the caller to interpret.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatsResponse {
    @Expose
    @SerializedName("Seats")
    public String seats;

    public String getSeats() {
        return seats;
    }
}
