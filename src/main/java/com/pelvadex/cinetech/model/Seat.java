/*
 * Ticket type entry from getTicketTypes with a name, detail text and a Selected string that
 * setSelected can change locally. The fields are private, so Gson sets them by reflection, and
 * toString returns Selected.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Seat {
    @Expose
    @SerializedName("SeatName")
    private String seatName;
    @Expose
    @SerializedName("Selected")
    private String selected;
    @Expose
    @SerializedName("SeatDetail")
    private String seatDetail;

    public String getSeatDetail() {
        return seatDetail;
    }

    public void setSelected(String newSelected) {
        selected = newSelected;
    }

    public String getSeatName() {
        return seatName;
    }

    public String getSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return getSelected();
    }
}
