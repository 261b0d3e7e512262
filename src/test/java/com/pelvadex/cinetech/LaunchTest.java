/*
 * Starts the app from its splash and from MainActivity. The splash must fill ApiConfig.baseUrl and
 * hand over to MainActivity, which sends a signed-out user to login and a stored user to home.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pelvadex.cinetech.Activity.HomeActivity;
import com.pelvadex.cinetech.Activity.LoginActivity;
import com.pelvadex.cinetech.Activity.SplashActivity;
import com.pelvadex.cinetech.util.helper.ApiConfig;

import org.junit.Test;

/** The launcher's splash, then MainActivity's choice of first screen. */
public class LaunchTest extends AppTestBase {

    @Test
    public void splashReadsTheConfigAndANewUserReachesLogin() throws Exception {
        // Cleared first so that the later assertion proves the splash itself set the address.
        ApiConfig.baseUrl = null;
        open(SplashActivity.class);
        Intent main = started();
        assertEquals("http://127.0.0.1:8089/", ApiConfig.baseUrl);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        follow(main);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aStoredUserReachesHome() {
        // The user is stored before MainActivity opens, so its choice of first screen sees a
        // signed-in session.
        signIn(1, "Ayşe Yılmaz");
        open(MainActivity.class);
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
    }
}
