package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class Seat {
    @a_2
    @c_2("SeatName")
    private String seatName;
    @a_2
    @c_2("Selected")
    private String selected;
    @a_2
    @c_2("SeatDetail")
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
