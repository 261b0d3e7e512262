/*
 * Opens MovieDetailActivity with the extras the home grids pass (movieId, seoUrl, pageType,
 * visonDate) and checks the screen against the stub's film data. A film in vision shows its
 * details and cast, and it leads to a share chooser, to VideoActivity with the trailer URL, and to
 * MovieSaloon with the id, name and image. A film without a trailer shows a dialog instead. For
 * nextProgram films, the session button and the vision date swap visibility depending on whether
 * sessions exist, and failing calls or a malformed date leave the screen open.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvadex.cinetech.Activity.MovieDetailActivity;
import com.pelvadex.cinetech.Activity.MovieSaloon;
import com.pelvadex.cinetech.Activity.VideoActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

/** A film's details, sharing, trailer and session button; the trailer plays. */
public class MovieDetailTest extends AppTestBase {

    /** Opens a film the way the home grids do and waits for its details. */
    private static Activity film(int id, String seoUrl, String pageType, String visionDate) {
        Activity activity = open(MovieDetailActivity.class, intent(id, seoUrl, pageType, visionDate));
        // Details arrive after the screen opens, so every field is read only once the title is
        // non-empty.
        waitFor(() -> text(activity, R.id.movieDetails_MovieTitleText).length() > 0);
        return activity;
    }

    private static Intent intent(int id, String seoUrl, String pageType, String visionDate) {
        return new Intent(getApplication(), MovieDetailActivity.class)
                .putExtra("movieId", id).putExtra("seoUrl", seoUrl)
                .putExtra("pageType", pageType).putExtra("visonDate", visionDate);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The name in a director or actor cell (the app re-ids its views). */
    private static String name(ViewGroup cells, int i) {
        // Position 1 assumes the name view is each cell's second child, so reordering the cell
        // layout breaks these checks.
        return ((TextView) ((ViewGroup) cells.getChildAt(i)).getChildAt(1)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void aFilmInVisionShowsItsDetailsAndLeadsToSharingTrailerAndSessions() {
        Activity detail = film(1, "kayip-sehir", "vision", "2026-12-20T10:00:00");
        assertEquals("Kayıp Şehir", text(detail, R.id.movieDetails_MovieTitleText));
        assertEquals("Macera, Aksiyon", text(detail, R.id.movieDetails_GenreText));
        assertEquals("124 dk", text(detail, R.id.movieDetail_HourText));
        assertEquals("Bir arkeolog, kumların altında kaybolan şehrin izini sürer.",
                text(detail, R.id.movieDetails_MovieDescriptionText).trim());
        // Two smart-marker icons are expected for film 1.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.movieDetails_smartMarkersImage)).getChildCount());
        ViewGroup directors = detail.findViewById(R.id.movieDetailDirectorPic);
        ViewGroup actors = detail.findViewById(R.id.movieDetailActorPic);
        assertEquals(1, directors.getChildCount());
        assertEquals("Murat Oral", name(directors, 0));
        assertEquals(2, actors.getChildCount());
        assertEquals("Deniz Aksoy", name(actors, 0));
        assertEquals(View.VISIBLE, visibility(detail, R.id.movieDetails_find_seances));
        // In vision, the session button is visible while the vision date and its title are gone.
        assertEquals(View.GONE, visibility(detail, R.id.visionDateTitle));
        assertEquals(View.GONE, visibility(detail, R.id.visionDate));

        detail.findViewById(R.id.linearLayoutShare).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the inner intent is unpacked
        // before its action, type and extras are checked.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Kayıp Şehir", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("kayip-sehir"));

        detail.findViewById(R.id.FragmanButton).performClick();
        Intent trailer = started();
        assertEquals(VideoActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("https://media.example/trailers/film1.mp4", trailer.getStringExtra("videoUrl"));

        detail.findViewById(R.id.movieDetails_find_seances).performClick();
        Intent saloon = started();
        assertEquals(MovieSaloon.class.getName(), saloon.getComponent().getClassName());
        assertEquals(1, saloon.getIntExtra("movieId", 0));
        assertEquals("Kayıp Şehir", saloon.getStringExtra("movieName"));
        // The image URL starts with the same address that LaunchTest expects in ApiConfig.baseUrl.
        assertEquals("http://127.0.0.1:8089/img/film1.png", saloon.getStringExtra("imageUrl"));
    }

    @Test
    public void aFilmWithoutTrailerSaysSoAndOpensNothing() {
        Activity detail = film(2, "gece-yolcusu", "vision", "2026-12-20T10:00:00");
        detail.findViewById(R.id.FragmanButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Fragman Bilgisi Bulunmuyor.", shadowOf(dialog).getMessage().toString());
        // Film 2 has no trailer in the stub data, so the button shows just the dialog and starts
        // no activity.
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNextProgramFilmOffersSessionsOnlyWhenTheBranchHasSome() {
        Activity none = film(6, "kuzey-ruzgari", "nextProgram", "2027-02-05T00:00:00");
        // The session answer arrives after the details, so the test waits for the button to go
        // before checking the date.
        waitFor(() -> visibility(none, R.id.movieDetails_find_seances) == View.GONE);
        assertEquals(View.VISIBLE, visibility(none, R.id.visionDateTitle));
        // The date 2027-02-05T00:00:00 is shown day first as 05-02-2027, with the time dropped.
        assertEquals("05-02-2027", text(none, R.id.visionDate));

        Activity some = film(5, "yarinin-isigi", "nextProgram", "2027-01-15T00:00:00");
        // Film 5 has sessions, so the opposite holds: the vision date title hides and the session
        // button stays.
        waitFor(() -> visibility(some, R.id.visionDateTitle) == View.GONE);
        assertEquals(View.VISIBLE, visibility(some, R.id.movieDetails_find_seances));
    }

    @Test
    public void serverErrorsAndAnOddOrMissingVisionDateLeaveTheScreenStanding() {
        BackendStub.fail("get_next_program_seans");
        // A date without the T time part, 2027-02-05, leaves the field empty and the screen
        // standing; the null date on the next line must not bring it down either.
        assertEquals("", text(film(6, "kuzey-ruzgari", "nextProgram", "2027-02-05"), R.id.visionDate));
        film(6, "kuzey-ruzgari", "nextProgram", null);
        // Each opening above hits the failing get_next_program_seans call once, giving 2 errors.
        waitForServerErrors(2);

        BackendStub.fail("get_film_detail");
        open(MovieDetailActivity.class, intent(1, "kayip-sehir", "vision", "2026-12-20T10:00:00"));
        // The count is cumulative within the test, so 3 is the two above plus the failing
        // get_film_detail call.
        waitForServerErrors(3);
    }

    @Test
    public void theTrailerPlays() {
        String url = "https://media.example/trailers/film1.mp4";
        Activity video = open(VideoActivity.class,
                new Intent(getApplication(), VideoActivity.class).putExtra("videoUrl", url));
        ShadowVideoView shadow = shadowOf((VideoView) video.findViewById(R.id.videoView));
        assertEquals(url, shadow.getVideoURIString());
        // START means the video view was given the URL and was also told to play when the screen
        // opened.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
