/*
 * Drives the login screen by typing into its fields and tapping its buttons by label, then checks
 * the outcome. A right password stores UserId 1 and the name in SessionManager and starts
 * HomeActivity. A wrong password or a failing login_user call only shows a toast. Back asks before
 * leaving to the device home, and the guest button reaches home with the drawer locked.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelvadex.cinetech.Activity.HomeActivity;
import com.pelvadex.cinetech.Activity.LoginActivity;
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in and guest entry, from the login screen. */
public class LoginTest extends AppTestBase {

    private LoginActivity signInWith(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.LoginEmail, email);
        type(login, R.id.LoginPassword, password);
        // The button is picked by its shown text, so renaming that label breaks every sign-in
        // test.
        tap(login, "Giriş Yap");
        return login;
    }

    @Test
    public void signInStoresTheUserAndOpensHome() {
        LoginActivity login = signInWith("ayse@example.com", "sifre123");

        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        SessionManager session = new SessionManager(login);
        assertEquals(Integer.valueOf(1), session.getInteger("UserId"));
        assertEquals("Ayşe Yılmaz", session.getString("UserName"));
    }

    @Test
    public void wrongPasswordShowsAToastAndStaysSignedOut() {
        LoginActivity login = signInWith("ayse@example.com", "yanlis");

        waitFor(() -> "Kullanıcı Adı veya Şifre Yanlış".equals(ShadowToast.getTextOfLatestToast()));
        // A signed-out session reads UserId as 0, so 0 here proves nothing was stored.
        assertEquals(Integer.valueOf(0), new SessionManager(login).getInteger("UserId"));
        // No started activity means the screen stayed on login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aServerErrorShowsAConnectionToast() {
        BackendStub.fail("login_user");
        signInWith("ayse@example.com", "sifre123");
        waitForErrorToast();
    }

    @Test
    public void backAsksFirstThenOpensTheDeviceHome() {
        open(LoginActivity.class).onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Çıkmak İstediğinize Emin misiniz?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button leaves through a home-category intent, which targets the device
        // launcher rather than a screen of this app.
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void guestEntersHomeWithTheDrawerLocked() throws Exception {
        tap(open(LoginActivity.class), "Üye Olmadan Devam Et");

        HomeActivity home = (HomeActivity) follow(started());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Locked closed on the start edge means the guest cannot swipe the side drawer open.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
    }
}
