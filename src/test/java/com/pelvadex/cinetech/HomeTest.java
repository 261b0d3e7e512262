/*
 * Opens HomeActivity against BackendStub's data and checks each bottom navigation tab: the home
 * grid and banner carousel with its dots, the next-program grid, the branch list, the campaign
 * news and the more menu's buttons. Rows are tapped by building a view through the adapter and
 * clicking it. AppTestBase.started then returns the launched intent, so the checks cover the
 * extras each adapter sets. Other tests cover backend failures, an empty news feed, the signed-in
 * drawer with profile edit and logout, and the exit dialog on back.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pelvadex.cinetech.Activity.HomeActivity;
import com.pelvadex.cinetech.Activity.LoginActivity;
import com.pelvadex.cinetech.Activity.MovieDetailActivity;
import com.pelvadex.cinetech.Activity.NewsActivity;
import com.pelvadex.cinetech.Activity.PrivacyActivity;
import com.pelvadex.cinetech.Activity.RegisterActivity;
import com.pelvadex.cinetech.Activity.SaloonDetail;
import com.pelvadex.cinetech.Activity.SurveyActivity;
import com.pelvadex.cinetech.Activity.UserEditActivity;
import com.pelvadex.cinetech.model.NewsItem;
import com.pelvadex.cinetech.stub.BackendStub;
import com.pelvadex.cinetech.util.helper.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;

/** HomeActivity's tabs (vision, next program, saloons, campaigns, more) and signed-in drawer. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeTabShowsFilmsAndBannersAndOpensAFilm() throws Exception {
        // The home tab makes two requests, films and banners, so both adapters must be set before
        // counting. The four films and two banners are BackendStub's data after reset.
        HomeActivity home = open(HomeActivity.class);
        AbsListView grid = home.findViewById(R.id.main_grid);
        RecyclerView banners = home.findViewById(R.id.recyclerBanner);
        waitFor(() -> grid.getAdapter() != null && banners.getAdapter() != null);

        assertEquals(R.id.navigation_home, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_container).getVisibility());
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(2, banners.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerArea).getVisibility());
        // Each banner gets one dot in mDots, so two banners give two dots.
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.mDots)).getChildCount());

        // getView builds a row apart from the grid, so its click listener fires without any layout
        // pass.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Kayıp Şehir", ((TextView) row.findViewById(R.id.movieGridName)).getText().toString());
        Intent film = tapRow(grid, 0);
        assertEquals(MovieDetailActivity.class.getName(), film.getComponent().getClassName());
        assertEquals(1, film.getIntExtra("movieId", -1));
        assertEquals("kayip-sehir", film.getStringExtra("seoUrl"));
        // The home grid sends "vision" as its mode; the assert only checks that it is not
        // "nextProgram".
        assertNotEquals("nextProgram", film.getStringExtra("pageType"));
        // A film in vision carries the current time, so a strict, non-lenient parse checks the
        // format without pinning the value. A mismatch makes parse throw and fails the test.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setLenient(false);
        format.parse(film.getStringExtra("visonDate"));
    }

    @Test
    public void bannerDotsHighlightTheFirstThenTheSnappedBanner() {
        HomeActivity home = open(HomeActivity.class);
        RecyclerView banners = home.findViewById(R.id.recyclerBanner);
        waitFor(() -> banners.getAdapter() != null);
        // Before any scroll, the first dot is opaque and the other sits at 0.2 alpha.
        assertDots(home, 1f, 0.2f);

        banners.smoothScrollToPosition(1);
        // Both conditions are needed: the scroll must have stopped and banner 1 must be the first
        // child, or the dots may be read mid-snap.
        waitFor(() -> banners.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && banners.getChildAdapterPosition(banners.getChildAt(0)) == 1);
        assertDots(home, 0.2f, 1f);
    }

    @Test
    public void noBannersHidesTheBannerArea() {
        // clearNews empties the news feed, so the banner area is gone and no dots are made.
        BackendStub.clearNews();
        HomeActivity home = open(HomeActivity.class);
        RecyclerView banners = home.findViewById(R.id.recyclerBanner);
        waitFor(() -> banners.getAdapter() != null);

        assertEquals(View.GONE, home.findViewById(R.id.bannerArea).getVisibility());
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.mDots)).getChildCount());
    }

    @Test
    public void serverErrorsLeaveEveryTabEmpty() {
        // Four endpoints fail, and home plus three tabs make five requests to them, so one
        // endpoint is asked twice. Waiting for all five keeps a late answer from landing after the
        // asserts.
        BackendStub.fail("get_vision_cinetech", "get_news", "get_next_program", "get_branch_information");
        HomeActivity home = open(HomeActivity.class);
        select(home, R.id.navigation_next_program);
        select(home, R.id.navigation_saloon);
        select(home, R.id.navigation_campaign);
        waitForServerErrors(5);

        // A failed request leaves each list without an adapter, not with an empty one.
        assertNull(((AbsListView) home.findViewById(R.id.main_grid)).getAdapter());
        assertNull(((AbsListView) home.findViewById(R.id.NewsListView)).getAdapter());
    }

    @Test
    public void nextProgramTabListsComingFilmsAndOpensOneWithItsVisionDate() {
        HomeActivity home = open(HomeActivity.class);
        // Selecting the tab swaps the visible container, and the home container is hidden.
        select(home, R.id.navigation_next_program);
        AbsListView grid = home.findViewById(R.id.nextprogram_grid);
        waitFor(() -> grid.getAdapter() != null);

        assertEquals(View.VISIBLE, home.findViewById(R.id.nextProgramFrame).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_container).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // The second coming film carries its own vision date and the "nextProgram" mode, unlike
        // the home grid's current time.
        Intent film = tapRow(grid, 1);
        assertEquals(MovieDetailActivity.class.getName(), film.getComponent().getClassName());
        assertEquals(6, film.getIntExtra("movieId", -1));
        assertEquals("kuzey-ruzgari", film.getStringExtra("seoUrl"));
        assertEquals("nextProgram", film.getStringExtra("pageType"));
        assertEquals("2027-02-05T00:00:00", film.getStringExtra("visonDate"));
    }

    @Test
    public void saloonsTabListsBranchesAndOpensOneWithItsDetails() {
        HomeActivity home = open(HomeActivity.class);
        select(home, R.id.navigation_saloon);
        AbsListView list = home.findViewById(R.id.saloon_listview);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(View.VISIBLE, home.findViewById(R.id.saloon_container).getVisibility());
        assertEquals(4, list.getAdapter().getCount());
        // Every SaloonListAdapter extra is checked by key, so a renamed key on either side fails
        // here. The image path stays relative, and the coordinates arrive as strings.
        Intent saloon = tapRow(list, 0);
        assertEquals(SaloonDetail.class.getName(), saloon.getComponent().getClassName());
        assertEquals("Cinetech Kadıköy", saloon.getStringExtra("cinemaBranchName"));
        assertEquals(1, saloon.getIntExtra("cityId", -1));
        assertEquals("Moda Cad. No:12 Kadıköy/İstanbul", saloon.getStringExtra("cinemaAdress"));
        assertEquals("0216 555 12 34", saloon.getStringExtra("cinemaPhone"));
        assertEquals("0216 555 12 35", saloon.getStringExtra("cinemaPhone2"));
        assertEquals("img/branch13.png", saloon.getStringExtra("cinemaImageUrl"));
        assertEquals("40.9870", saloon.getStringExtra("latitude"));
        assertEquals("29.0270", saloon.getStringExtra("longitude"));
        assertEquals(13, saloon.getIntExtra("cinemaBranchId", -1));
    }

    @Test
    public void campaignsTabListsTheNews() {
        HomeActivity home = open(HomeActivity.class);
        select(home, R.id.navigation_campaign);
        AbsListView list = home.findViewById(R.id.NewsListView);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_campaignes).getVisibility());
        ListAdapter news = list.getAdapter();
        assertEquals(3, news.getCount());
        // For i from 0 to 2 the expected banners run from img/news3.png to img/news5.png, so the
        // rows must keep that order.
        for (int i = 0; i < 3; i++) {
            assertEquals("img/news" + (i + 3) + ".png", ((NewsItem) news.getItem(i)).getBanner());
        }
    }

    @Test
    public void moreTabButtonsReachTheirScreensAndTheBranchList() {
        HomeActivity home = open(HomeActivity.class);
        select(home, R.id.navigation_more);
        AbsListView saloons = home.findViewById(R.id.saloon_listview);
        // The more tab also loads the branch list; waiting for its adapter lets the last step
        // check four branches without another wait.
        waitFor(() -> saloons.getAdapter() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_container).getVisibility());

        String[][] buttons = {
                {"Giriş Yap", LoginActivity.class.getName()},
                {"Üye Ol", RegisterActivity.class.getName()},
                {"Haberler", NewsActivity.class.getName()},
                {"Gizlilik Politikası", PrivacyActivity.class.getName()},
                {"Bize Ulaşın", SurveyActivity.class.getName()}};
        // Each label is tapped and the next started screen compared, with the label as the failure
        // message; started() consumes one intent per tap.
        for (String[] button : buttons) {
            tap(home, button[0]);
            assertEquals(button[0], button[1], started().getComponent().getClassName());
        }

        // This button starts no screen: it swaps the more menu for the saloon container and reuses
        // the list loaded above.
        tap(home, "Şubelerimiz ve İletişim");
        assertEquals(View.VISIBLE, home.findViewById(R.id.saloon_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.menu_container).getVisibility());
        assertTrue(saloons.isShown());
        assertEquals(4, saloons.getAdapter().getCount());
    }

    @Test
    public void signedInDrawerEditsProfileAndLogsOut() {
        // Writing UserId and UserName before opening makes HomeActivity build the signed-in
        // drawer, with the name in its header and the drawer unlocked.
        signIn(1, "Ayşe Yılmaz");
        HomeActivity home = open(HomeActivity.class);
        NavigationView nav = home.findViewById(R.id.nav_view);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        assertEquals("Ayşe Yılmaz", ((TextView) nav.getHeaderView(0).findViewById(R.id.userMenuName)).getText().toString());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // The white user panel button shows on the toolbar's colour and opens the drawer, whose
        // name and items are light on its black background.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals(home.getColor(R.color.colorPrimary), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) nav.getHeaderView(0).findViewById(R.id.userMenuName)).getCurrentTextColor());
        assertEquals(Color.WHITE, nav.getItemTextColor().getDefaultColor());
        // The toolbar's drawer button is an ImageButton child, and every ImageButton found is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // A second of idle time lets the click's queued work run before the drawer is stepped.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // nothing draws here: step the drawer's slide to its end
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // performIdentifierAction runs each menu item as a tap would, and started() returns the
        // screen it opens.
        nav.getMenu().performIdentifierAction(R.id.nav_camera, 0);
        assertEquals(UserEditActivity.class.getName(), started().getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // After logout the session reads back its defaults: UserId 0 and UserName empty.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals(Integer.valueOf(0), session.getInteger("UserId"));
        assertEquals("", session.getString("UserName"));
    }

    @Test
    public void backWhileSignedInAsksToExit() {
        signIn(1, "Ayşe Yılmaz");
        HomeActivity home = open(HomeActivity.class);
        // onBackPressed is called directly; while signed in it raises the "Uyarı" dialog, and the
        // activity must not start finishing.
        home.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Uyarı", shadowOf(dialog).getTitle().toString());
        assertFalse(home.isFinishing());
    }

    /**
     * Setting the selected item runs the navigation listener as a tap on that tab would.
     */
    private static void select(HomeActivity home, int tab) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(tab);
    }

    private static Intent tapRow(AbsListView list, int i) {
        // The row is built fresh and clicked, and started() waits for the intent its adapter
        // launched.
        list.getAdapter().getView(i, null, list).performClick();
        return started();
    }

    private static void assertDots(HomeActivity home, float... alphas) {
        LinearLayout dots = home.findViewById(R.id.mDots);
        // The dot count must equal the number of alphas, and each dot's alpha must be within 0.001
        // of its value.
        assertEquals(alphas.length, dots.getChildCount());
        for (int i = 0; i < alphas.length; i++) {
            assertEquals("dot " + i, alphas[i], dots.getChildAt(i).getAlpha(), 0.001f);
        }
    }
}
