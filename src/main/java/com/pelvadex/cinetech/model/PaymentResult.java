package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class PaymentResult {
    @a_2
    @c_2("ReservationNumber")
    public String reservationNumber;
    @a_2
    @c_2("Status")
    public Boolean status;
    @a_2
    @c_2("Message")
    public String message;

    public String getMessage() {
        return message;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public Boolean getStatus() {
        return status;
    }
}
