/*
 * Follows a booking from the seat map to the receipt. Two seats of seance 1002 lead to
 * PrePaymentActivity, whose ticket-type list sets the total. Its pay button opens PaymentActivity
 * with the chosen types and the formatted amount, and a successful payment opens
 * PaymentInfoActivity with the reservation number. The stub refuses payment until setPaying(true)
 * and can fail each endpoint, and the card form rejects bad expiry fields before any call.
 * payment() builds on prePayment(), and each test starts from its own new booking.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.PaymentActivity;
import com.pelvadex.cinetech.Activity.PaymentInfoActivity;
import com.pelvadex.cinetech.Activity.PrePaymentActivity;
import com.pelvadex.cinetech.Activity.SeatActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Ticket types and price, the payment and its result. */
public class PaymentTest extends AppTestBase {

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Two seats of seance 1002 chosen on the seat map, then its next button. */
    private static PrePaymentActivity prePayment() throws Exception {
        // Reuses SeatTest's helpers, so a change to how the seat map marks selection affects these
        // tests too.
        SeatActivity seats = SeatTest.seats(1002).get();
        SeatTest.choose(seats, 101, R.drawable.ic_seats_selected);
        SeatTest.choose(seats, 102, R.drawable.ic_seats_selected);
        seats.findViewById(R.id.seat_next_btn).performClick();
        return (PrePaymentActivity) follow(started());
    }

    private static PaymentActivity payment() throws Exception {
        PrePaymentActivity prePayment = prePayment();
        // The pay button is tapped only after the total fills; with no summary loaded, a tap
        // starts nothing, as serverErrorsStopBeforeAWrongPayment shows.
        waitFor(() -> text(prePayment.getWindow().getDecorView(), R.id.totalPriceText).length() > 0);
        prePayment.findViewById(R.id.prepayment_pay_btn).performClick();
        PaymentActivity payment = (PaymentActivity) follow(started());
        type(payment, R.id.name, "Ayşe");
        type(payment, R.id.lastname, "Yılmaz");
        type(payment, R.id.gsm, "5321234567");
        type(payment, R.id.email, "ayse@example.com");
        // All eight fields hold valid values here, and cardRulesRefuseABadMonthAndYear overwrites
        // just the expiry ones.
        type(payment, R.id.cardno, "4111111111111111");
        type(payment, R.id.expiremonth, "12");
        type(payment, R.id.expireyear, "29");
        type(payment, R.id.cvv, "123");
        return payment;
    }

    @Test
    public void ticketTypesPriceTheChosenSeatsAndFollowCountChanges() throws Exception {
        PrePaymentActivity prePayment = prePayment();
        View screen = prePayment.getWindow().getDecorView();
        // The total is the two shown parts added, 240,00 + 15,00 = 255,00 TL, written with a
        // decimal comma and a TL suffix.
        waitFor(() -> text(screen, R.id.totalPriceText).equals("255,00 TL"));
        assertEquals("240,00 TL", text(screen, R.id.ticketPriceText));
        assertEquals("15,00 TL", text(screen, R.id.servicePriceText));

        ListView list = prePayment.findViewById(R.id.prepayment_listview);
        assertEquals(3, list.getAdapter().getCount());
        View student = list.getAdapter().getView(1, null, list);
        assertEquals("Öğrenci", text(student, R.id.ticketTypeName));
        student.findViewById(R.id.ticketPlus).performClick();
        // One more student ticket raises the total by 102,50 TL, from 255,00 to 357,50.
        waitFor(() -> text(screen, R.id.totalPriceText).equals("357,50 TL"));
        View child = list.getAdapter().getView(2, null, list);
        child.findViewById(R.id.ticketMinus).performClick();
        // The count is read from a freshly built row after the minus, and the expected value there
        // is 0.
        assertEquals("0", text(list.getAdapter().getView(2, null, list), R.id.ticketTypeCount));

        prePayment.findViewById(R.id.prepayment_pay_btn).performClick();
        Intent pay = started();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // ticketTypeIds travels as one comma-joined string, and the amount travels as the already
        // formatted text rather than as a number.
        assertEquals("2,1,0", pay.getStringExtra("ticketTypeIds"));
        assertEquals("357,50 TL", pay.getStringExtra("totalAmountFixed"));
    }

    @Test
    public void anUnpaidPaymentShowsTheServersMessageAndAPaidOneItsReservation() throws Exception {
        PaymentActivity payment = payment();
        assertEquals("255,00 TL", text(payment.getWindow().getDecorView(), R.id.labelAmount));
        payment.findViewById(R.id.payment_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Without setPaying(true), the stub answers unpaid, and the screen shows the server's
        // message as a toast and starts nothing.
        assertEquals("Ödeme alınamadı. Lütfen kart bilgilerinizi kontrol edip tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        BackendStub.setPaying(true);
        payment.findViewById(R.id.payment_btn).performClick();
        Intent result = started();
        assertEquals("100001", result.getStringExtra("reservationNumber"));
        PaymentInfoActivity info = (PaymentInfoActivity) follow(result);
        assertEquals("100001", text(info.getWindow().getDecorView(), R.id.reservationNumberText));
    }

    @Test
    public void serverErrorsStopBeforeAWrongPayment() throws Exception {
        PaymentActivity payment = payment();
        BackendStub.fail("payment_process");
        payment.findViewById(R.id.payment_btn).performClick();
        // A failing payment_process call ends in the connection toast instead of a result screen.
        waitForErrorToast();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrePaymentActivity.class)
                .putExtra("uid", "no-basket").putExtra("seatIds", "1*A1*101*0,");
        BackendStub.fail("get_payment_summary");
        PrePaymentActivity prePayment = open(PrePaymentActivity.class, intent);
        // Errors accumulate in the test: one from the payment, one from get_payment_summary here,
        // and one more from get_ticket_types below.
        waitForServerErrors(2);
        prePayment.findViewById(R.id.prepayment_pay_btn).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        BackendStub.fail("get_ticket_types");
        open(PrePaymentActivity.class, intent);
        waitForServerErrors(3);
    }

    @Test
    public void cardRulesRefuseABadMonthAndYear() throws Exception {
        PaymentActivity payment = payment();
        type(payment, R.id.expiremonth, "13");
        type(payment, R.id.expireyear, "17");
        payment.findViewById(R.id.payment_btn).performClick();

        // Month 13 and year 17 each get an error, as does month 0 below, while the 12 and 29 typed
        // by payment() pass.
        assertNotNull(((EditText) payment.findViewById(R.id.expiremonth)).getError());
        assertNotNull(((EditText) payment.findViewById(R.id.expireyear)).getError());
        type(payment, R.id.expiremonth, "0");
        payment.findViewById(R.id.payment_btn).performClick();
        assertNotNull(((EditText) payment.findViewById(R.id.expiremonth)).getError());
        settle();
        // settle() runs before the check, so a late start of the next screen would still be
        // caught.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
