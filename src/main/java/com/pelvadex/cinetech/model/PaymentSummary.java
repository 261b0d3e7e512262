/*
 * Amounts from getPaymentSummary for the ticket total, service fee and overall total. Each is kept
 * as a String exactly as received, so nothing here adds or rounds them.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSummary {
    @Expose
    @SerializedName("TicketAmountFixed")
    public String ticketAmountFixed;
    @Expose
    @SerializedName("ServiceFeeFixed")
    public String serviceFeeFixed;
    @Expose
    @SerializedName("TotalAmountFixed")
    public String totalAmountFixed;

    public String getServiceFeeFixed() {
        return serviceFeeFixed;
    }

    public String getTicketAmountFixed() {
        return ticketAmountFixed;
    }

    public String getTotalAmountFixed() {
        return totalAmountFixed;
    }
}
