/*
 * Tests the branch screens. SaloonDetail, opened with the extras a branch list sends, shows the
 * branch and starts the map, dial and SaloonMovieActivity intents. SaloonMovieActivity then loads
 * the branch's films from BackendStub, and a chosen film fills the date spinner. started() yields
 * the next intent the app launched, so each test reads the intents in the order its clicks made
 * them.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.SaloonDetail;
import com.pelvadex.cinetech.Activity.SaloonMovieActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A branch's details, map, phone and sessions; choosing a film and date at the branch. */
public class SaloonTest extends AppTestBase {

    /** SaloonDetail for branch 13 with the extras SaloonListAdapter sends. */
    private static Activity kadikoy() {
        Intent intent = new Intent(getApplication(), SaloonDetail.class)
                .putExtra("cinemaBranchName", "Cinetech Kadıköy").putExtra("cityId", 1)
                .putExtra("cinemaAdress", "Moda Cad. No:12 Kadıköy/İstanbul")
                .putExtra("cinemaPhone", "0216 555 12 34").putExtra("cinemaPhone2", "0216 555 12 35")
                .putExtra("cinemaImageUrl", "img/branch13.png")
                .putExtra("latitude", "40.9870").putExtra("longitude", "29.0270")
                .putExtra("cinemaBranchId", 13);
        return open(SaloonDetail.class, intent);
    }

    /** SaloonMovieActivity for branch 13 as SaloonDetail opens it. */
    private static Intent branchFilmsIntent() {
        return new Intent(getApplication(), SaloonMovieActivity.class)
                .putExtra("cityId", 1).putExtra("imageUrl", "http://127.0.0.1:8089/img/branch13.png")
                .putExtra("cinemaBranchName", "Cinetech Kadıköy").putExtra("cinemaBranchId", 13);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aBranchShowsItsDetailsAndLeadsToMapAndSessions() {
        // The permission is granted before opening so SaloonDetail does not start its permission
        // request. Otherwise that request would be the first started() intent, as the next test
        // shows, and the map check would read it instead.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity detail = kadikoy();
        assertEquals("Cinetech Kadıköy", text(detail, R.id.CinemaBranchName));
        assertEquals("Moda Cad. No:12 Kadıköy/İstanbul", text(detail, R.id.CinemaAdress));
        assertEquals("0216 555 12 34", text(detail, R.id.phone));
        assertEquals("0216 555 12 35", text(detail, R.id.phone2));

        detail.findViewById(R.id.saloon_detail_mapview_button).performClick();
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI is built from the latitude and longitude extras; only its start is checked.
        assertTrue(map.getDataString().startsWith("geo:40.9870,29.0270"));

        detail.findViewById(R.id.findseance).performClick();
        Intent movies = started();
        assertEquals(SaloonMovieActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals(1, movies.getIntExtra("cityId", 0));
        // The relative cinemaImageUrl extra comes out with the backend's base address in front.
        assertEquals("http://127.0.0.1:8089/img/branch13.png", movies.getStringExtra("imageUrl"));
        assertEquals("Cinetech Kadıköy", movies.getStringExtra("cinemaBranchName"));
        assertEquals(13, movies.getIntExtra("cinemaBranchId", 0));
    }

    @Test
    public void tappingThePhoneCallsOnlyWithThePermission() {
        Activity refused = kadikoy();
        Intent ask = started();
        // Robolectric records a permission request as a started intent with this action, with the
        // requested permissions in the names extra.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertEquals(Manifest.permission.CALL_PHONE,
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        tap(refused, "0216 555 12 34");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Uygulamaya Arama Yetkisi vermelisiniz! : ", ShadowToast.getTextOfLatestToast());
        // Without the permission the tap only shows the toast; no call intent is started.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());

        shadowOf(getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(kadikoy(), "0216 555 12 34");
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The spaces of the shown number, 0216 555 12 34, are dropped in the tel: URI.
        assertEquals("tel:02165551234", call.getDataString());
    }

    @Test
    public void choosingAFilmAndDateAtTheBranchListsItsSessions() {
        Activity branch = open(SaloonMovieActivity.class, branchFilmsIntent());
        Spinner films = branch.findViewById(R.id.movieSelect);
        Spinner dates = branch.findViewById(R.id.dateSelect);
        View list = branch.findViewById(R.id.moviesaloons_listSeanceBtn);
        waitFor(() -> films.getAdapter() != null && films.getSelectedView() != null);
        // Branch 13's films come from get_ozdilek_branch, which lists each film that has a seance
        // there once.
        assertEquals(3, films.getAdapter().getCount());
        assertEquals("--- Film Seçiniz ---", ((TextView) films.getSelectedView()).getText().toString());
        // The date spinner and the session list stay hidden until a film is chosen.
        assertEquals(View.GONE, dates.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        choose(films, 0);
        waitFor(() -> dates.getAdapter() != null);
        assertEquals(View.VISIBLE, dates.getVisibility());
        // get_film_date_branch lists each day of the film's seances at the branch once, so 2 is
        // the number of distinct days in the data for the first film.
        assertEquals(2, dates.getAdapter().getCount());

        MovieSaloonTest.pickTheFirstDayAndListItsSessions(dates, list);
    }

    @Test
    public void serverErrorsLeaveTheChoicesEmptyAndSayWhy() {
        Activity branch = open(SaloonMovieActivity.class, branchFilmsIntent());
        Spinner films = branch.findViewById(R.id.movieSelect);
        waitFor(() -> films.getAdapter() != null && films.getSelectedView() != null);
        // Failing is switched on only after the film list has loaded, so that load succeeds and
        // the film choice reaches the failing date request.
        BackendStub.fail("get_film_date_branch", "get_ozdilek_branch");
        choose(films, 0);
        waitForServerErrors(1);
        // The failed date request leaves the date spinner without an adapter.
        assertNull(((Spinner) branch.findViewById(R.id.dateSelect)).getAdapter());

        // A fresh screen asks for the branch's films through get_ozdilek_branch, which now fails,
        // so it ends in the connection toast.
        open(SaloonMovieActivity.class, branchFilmsIntent());
        waitForErrorToast();
    }
}
