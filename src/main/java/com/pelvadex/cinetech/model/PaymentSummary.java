package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class PaymentSummary {
    @a_2
    @c_2("TicketAmountFixed")
    public String ticketAmountFixed;
    @a_2
    @c_2("ServiceFeeFixed")
    public String serviceFeeFixed;
    @a_2
    @c_2("TotalAmountFixed")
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
