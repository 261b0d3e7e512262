/*
 * Tests SeatActivity against BackendStub's seat map. A click asks BackendStub to add or delete a
 * basket hold, and art() reads the seat's background to tell free, chosen, sold and box apart.
 * Holds stay in BackendStub's baskets across activities until they are released, which is how the
 * leaving test can see a freed seat.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.PrePaymentActivity;
import com.pelvadex.cinetech.Activity.SeatActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The seat map: choosing, releasing, its limits and what leaving does. */
public class SeatTest extends AppTestBase {

    /** Seance 1002 has every seat free; 1001 has sold 101, 102 and 303. */
    static ActivityController<SeatActivity> seats(int seanceId) {
        ActivityController<SeatActivity> controller = open(seanceId);
        // Seat views use the seat id as their view id, so waiting for view 408 waits until the map
        // from get_seats has been built.
        waitFor(() -> controller.get().findViewById(408) != null);
        return controller;
    }

    private static ActivityController<SeatActivity> open(int seanceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatActivity.class);
        intent.putExtra("seanceId", seanceId);
        intent.putExtra("saloonId", 131);
        intent.putExtra("cinemaBranchId", 13);
        intent.putExtra("movieName", "Kayıp Şehir");
        return Robolectric.buildActivity(SeatActivity.class, intent).setup();
    }

    static int art(SeatActivity activity, int seatId) {
        // The resource id the background was created from stands for the seat's state: for example
        // ic_seats_book for free and ic_seats_selected for chosen.
        return shadowOf(activity.findViewById(seatId).getBackground()).getCreatedFromResId();
    }

    static void choose(SeatActivity activity, int seatId, int art) {
        activity.findViewById(seatId).performClick();
        // Clicking a free seat holds it and clicking a chosen one releases it, so calling this
        // twice with the two arts toggles a seat, as the first test does.
        waitFor(() -> art(activity, seatId) == art);
    }

    @Test
    public void aChosenSeatGoesOnToTicketTypesAndLeavingFreesIt() {
        ActivityController<SeatActivity> controller = seats(1002);
        SeatActivity activity = controller.get();
        View next = activity.findViewById(R.id.seat_next_btn);

        choose(activity, 101, R.drawable.ic_seats_selected);
        choose(activity, 101, R.drawable.ic_seats_book);
        assertFalse(next.isEnabled());
        choose(activity, 102, R.drawable.ic_seats_selected);
        next.performClick();

        Intent prePayment = started();
        assertEquals(PrePaymentActivity.class.getName(), prePayment.getComponent().getClassName());
        // Each chosen seat comes as its get_seats entry, type*number*seatId*isBooked, followed by
        // a comma.
        assertEquals("1*A2*102*0,", prePayment.getStringExtra("seatIds"));
        assertEquals(1002, prePayment.getIntExtra("seanceId", 0));
        assertEquals(131, prePayment.getIntExtra("saloonId", 0));
        assertEquals(13, prePayment.getIntExtra("cinemaBranchId", 0));

        // Destroying the screen must free its holds. BackendStub counts any basket hold as booked,
        // so otherwise 102 would not come back free.
        controller.pause().stop().destroy();
        SeatActivity again = seats(1002).get();
        assertEquals(R.drawable.ic_seats_book, art(again, 102));
    }

    @Test
    public void theMapShowsGapsBoxesFreeAndBookedSeatsAndBookedOnesDoNothing() {
        SeatActivity activity = seats(1001).get();
        TextView gap = activity.findViewById(105);
        TextView box = activity.findViewById(106);

        assertEquals("", gap.getText().toString());
        assertNull(gap.getTag());
        assertEquals(R.drawable.ic_seats_b, art(activity, 106));
        assertEquals("", box.getText().toString());
        assertEquals("A3", ((TextView) activity.findViewById(103)).getText().toString());
        assertEquals(R.drawable.ic_seats_book, art(activity, 103));
        assertEquals(R.drawable.ic_seats_booked, art(activity, 101));

        // Seat 101 is sold in seance 1001, so clicking it must change neither its art nor the next
        // button.
        activity.findViewById(101).performClick();
        settle();
        assertEquals(R.drawable.ic_seats_booked, art(activity, 101));
        assertFalse(activity.findViewById(R.id.seat_next_btn).isEnabled());
    }

    @Test
    public void serverErrorsLeaveTheSeatsAsTheyWere() {
        SeatActivity activity = seats(1002).get();
        choose(activity, 101, R.drawable.ic_seats_selected);
        BackendStub.fail("add_to_basket", "delete_from_basket", "get_seats");
        // With the seat endpoints failing, holding 102 and releasing 101 each give one server
        // error, and both seats keep the art they had.
        activity.findViewById(102).performClick();
        activity.findViewById(101).performClick();
        waitForServerErrors(2);
        assertEquals(R.drawable.ic_seats_book, art(activity, 102));
        assertEquals(R.drawable.ic_seats_selected, art(activity, 101));

        open(1002);
        // Reopening asks for the seat map through the failing get_seats, which makes the third
        // error in this test.
        waitForServerErrors(3);
    }

    @Test
    public void aTenthSeatIsRefused() {
        SeatActivity activity = seats(1002).get();
        // Picks nine seats, skipping 105 and 106, which the map test shows are a gap and a box
        // rather than seats.
        for (int seatId : new int[] {101, 102, 103, 104, 107, 108, 301, 302, 303}) {
            choose(activity, seatId, R.drawable.ic_seats_selected);
        }

        activity.findViewById(304).performClick();
        // The toast is already there right after the click, before settle().
        assertEquals("Seçilen Maximum kişi sayısına ulaştınız.", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(R.drawable.ic_seats_book, art(activity, 304));
    }
}
