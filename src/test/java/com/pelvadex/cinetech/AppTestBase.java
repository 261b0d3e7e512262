package com.pelvadex.cinetech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvadex.cinetech.stub.BackendStub;
import com.pelvadex.cinetech.util.helper.ApiConfig;
import com.pelvadex.cinetech.util.helper.ConfigReader;
import com.pelvadex.cinetech.util.helper.SessionManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in with its data as shipped, points the app at it the way
 * SplashActivity does, and drives screens the way a user moves through them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    @SuppressWarnings("unchecked")
    public void startBackend() throws Exception {
        BackendStub.start();
        BackendStub.reset();
        ApiConfig.baseUrl = ConfigReader.readConfig("baseUrl");
        // Robolectric does not create manifest providers; Picasso needs its own.
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
        }
    }

    /** Runs the main looper, where the backend's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has logged that many of the server errors that BackendStub.fail answers. */
    protected static void waitForServerErrors(int count) {
        waitFor(() -> ShadowLog.getLogs().stream().filter(log -> log.msg.contains("HTTP 500")).count() >= count);
    }

    /** Waits for the toast that tells the user a request failed. */
    protected static void waitForErrorToast() {
        String message = RuntimeEnvironment.getApplication().getString(R.string.connection_error);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets queued work and a few frames run, e.g. a spinner's selection callback after a choice. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Picks a spinner row. Robolectric's setSelection(int) would tell the listener twice, so two
     * requests would race; a device tells it once, as setSelection(int, false) does here.
     */
    protected static void choose(Spinner spinner, int row) {
        spinner.setSelection(row, false);
        waitFor(() -> spinner.getSelectedItemPosition() == row);
    }

    /** The next screen that any context of the app started, waiting for it. */
    protected static Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen an intent names, with its extras, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static void signIn(int userId, String userName) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.save("UserId", userId);
        session.save("UserName", userName);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view that shows the label, as a finger on that button would. */
    protected static void tap(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no view shows " + label);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
