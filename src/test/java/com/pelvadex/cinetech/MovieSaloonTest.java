/*
 * Walks the path from film to seat. MovieSaloon loads cities for film 1, choosing a city fetches
 * its dates into the second spinner, and choosing a date reveals the list button. That button
 * opens MovieSession with the film, city, date and name. MovieSession lists the day's sessions,
 * and tapping one opens SeatActivity with the seance, saloon and branch ids. Both spinners start
 * on a hint row, and the date spinner stays hidden and empty until a city is chosen, so the
 * choices must come in that order. Failing backend calls leave the date spinner without data and
 * are counted as server errors.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.MovieSaloon;
import com.pelvadex.cinetech.Activity.MovieSession;
import com.pelvadex.cinetech.Activity.SeatActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;

/** Choosing a city and date for a film; the day's sessions lead to the seat map. */
public class MovieSaloonTest extends AppTestBase {

    /** Film 1's MovieSaloon as MovieDetailActivity opens it, once the cities arrived. */
    private static Activity saloon() {
        Activity activity = open(MovieSaloon.class, saloonIntent());
        Spinner cities = activity.findViewById(R.id.movieSelect);
        // Cities load after the screen opens; waiting for a selected view as well ensures the hint
        // row is drawn before shown() reads it.
        waitFor(() -> cities.getAdapter() != null && cities.getSelectedView() != null);
        return activity;
    }

    private static Intent saloonIntent() {
        return new Intent(getApplication(), MovieSaloon.class)
                .putExtra("movieId", 1).putExtra("movieName", "Kayıp Şehir")
                .putExtra("imageUrl", "http://127.0.0.1:8089/img/film1.png");
    }

    /** Film 1's sessions in city 1 on its first day, as the list button opens them. */
    private static Intent sessionsIntent() {
        return new Intent(getApplication(), MovieSession.class)
                .putExtra("movieId", 1).putExtra("cityId", 1)
                .putExtra("seanceDate", "2027-01-10").putExtra("movieName", "Kayıp Şehir");
    }

    private static String shown(Spinner spinner) {
        // The selected view is cast to TextView, so this works only while the spinner rows are
        // plain text views.
        return ((TextView) spinner.getSelectedView()).getText().toString();
    }

    @Test
    public void choosingCityAndDateListsTheFilmsSessions() {
        Activity saloon = saloon();
        Spinner cities = saloon.findViewById(R.id.movieSelect);
        Spinner dates = saloon.findViewById(R.id.dateSelect);

        choose(cities, 0);
        waitFor(() -> dates.getAdapter() != null);
        assertEquals(View.VISIBLE, dates.getVisibility());
        // There are two dates for film 1 in city 1; the first, 10 Ocak 2027 Pazar, is the
        // 2027-01-10 that MovieSession later receives as seanceDate.
        assertEquals(2, dates.getAdapter().getCount());
        assertEquals("10 Ocak 2027 Pazar", dates.getAdapter().getItem(0).toString());

        pickTheFirstDayAndListItsSessions(dates, saloon.findViewById(R.id.moviesaloons_listSeanceBtn));
    }

    /** Film 1's first day in city 1: the list button shows and opens MovieSession with the choice. */
    static void pickTheFirstDayAndListItsSessions(Spinner dates, View list) {
        choose(dates, 0);
        // The list button shows only after a date is picked, so the click waits for it to become
        // visible.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        list.performClick();
        Intent session = started();
        assertEquals(MovieSession.class.getName(), session.getComponent().getClassName());
        assertEquals(1, session.getIntExtra("movieId", 0));
        assertEquals(1, session.getIntExtra("cityId", 0));
        assertEquals("2027-01-10", session.getStringExtra("seanceDate"));
        assertEquals("Kayıp Şehir", session.getStringExtra("movieName"));
    }

    @Test
    public void serverErrorsLeaveTheChoicesAndSessionsEmpty() {
        Activity saloon = saloon();
        BackendStub.fail("get_film_date", "get_film_city_cinetech", "get_seances_cinetech");
        choose(saloon.findViewById(R.id.movieSelect), 0);
        // Choosing the city triggers one failing call, so one error is counted and the date
        // spinner stays without an adapter.
        waitForServerErrors(1);
        assertNull(((Spinner) saloon.findViewById(R.id.dateSelect)).getAdapter());

        open(MovieSaloon.class, saloonIntent());
        open(MovieSession.class, sessionsIntent());
        // Reopening MovieSaloon and opening MovieSession each add one failing call, so the
        // cumulative count reaches 3.
        waitForServerErrors(3);
    }

    @Test
    public void theHintRowsShowFirstAndKeepTheListButtonHidden() {
        Activity saloon = saloon();
        Spinner cities = saloon.findViewById(R.id.movieSelect);
        Spinner dates = saloon.findViewById(R.id.dateSelect);
        View list = saloon.findViewById(R.id.moviesaloons_listSeanceBtn);
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("--- Şehir Seçiniz ---", shown(cities));
        assertEquals(View.GONE, dates.getVisibility());
        assertNull(dates.getAdapter());
        assertEquals(View.GONE, list.getVisibility());

        choose(cities, 0);
        waitFor(() -> dates.getAdapter() != null && dates.getSelectedView() != null);
        assertEquals("--- Tarih Seçiniz ---", shown(dates));
        assertEquals(View.GONE, list.getVisibility());

        choose(dates, 1);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Choosing the index equal to the adapter count, here 2, one past item 1, is expected to
        // hide the list button again.
        choose(dates, dates.getAdapter().getCount());
        waitFor(() -> list.getVisibility() == View.GONE);
    }

    @Test
    public void theDaysSessionsAreListedAndOneOpensItsSeats() {
        Activity sessions = open(MovieSession.class, sessionsIntent());
        ListView list = sessions.findViewById(R.id.moviesessions_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // getView builds row 0 outside the list, and a click on that standalone view must still
        // open the seats, so the click is handled by the row view itself rather than by the
        // ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("14:00", text(row, R.id.sessionTime));
        assertEquals("Cinetech Kadıköy", text(row, R.id.sessionBranch));
        assertEquals("Salon 1", text(row, R.id.sessionSaloon));
        assertEquals("Türkçe Dublaj", text(row, R.id.sessionVersion));

        row.performClick();
        Intent seats = started();
        assertEquals(SeatActivity.class.getName(), seats.getComponent().getClassName());
        // Seance 1001 sits in saloon 131 of branch 13 in the stub data, and all three ids travel
        // to SeatActivity together with the film name.
        assertEquals(1001, seats.getIntExtra("seanceId", 0));
        assertEquals(131, seats.getIntExtra("saloonId", 0));
        assertEquals(13, seats.getIntExtra("cinemaBranchId", 0));
        assertEquals("Kayıp Şehir", seats.getStringExtra("movieName"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
