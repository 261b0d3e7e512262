/*
 * Reply to processPayment: a Status flag, a Message text and the ReservationNumber, kept as a
 * String. Fields absent from the JSON stay null.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResult {
    @Expose
    @SerializedName("ReservationNumber")
    public String reservationNumber;
    @Expose
    @SerializedName("Status")
    public Boolean status;
    @Expose
    @SerializedName("Message")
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
