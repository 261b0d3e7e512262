package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class SeatsResponse {
    @a_2
    @c_2("Seats")
    public String seats;

    public String getSeats() {
        return seats;
    }
}
