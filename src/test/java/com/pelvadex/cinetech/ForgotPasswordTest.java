/*
 * Drives ForgotPasswordActivity against BackendStub: an email is typed, the send button is
 * clicked, and the AlertDialog the screen raises is read. A known address gets a "Başarılı" dialog
 * whose positive button starts LoginActivity. An unknown one gets a not-found title, and a second
 * request on the same screen gets its own answer. A failing lost_password endpoint produces the
 * connection error toast.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvadex.cinetech.Activity.ForgotPasswordActivity;
import com.pelvadex.cinetech.Activity.LoginActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Forgot password: the answer dialog, found or not found. */
public class ForgotPasswordTest extends AppTestBase {

    private static void send(ForgotPasswordActivity forgot, String email) {
        type(forgot, R.id.forgotPaswwordInput, email);
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
    }

    /** The dialog that answers the email, sent from the given screen. */
    private static AlertDialog ask(ForgotPasswordActivity forgot, String email) {
        // Without the previous dialog to compare against, a second request on one screen would
        // match the old dialog at once and read the wrong title.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        send(forgot, email);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog ask(String email) {
        return ask(open(ForgotPasswordActivity.class), email);
    }

    @Test
    public void aKnownEmailIsToldThePasswordWasSentAndOkOpensLogin() {
        AlertDialog dialog = ask("ayse@example.com");

        assertEquals("Başarılı", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anUnknownEmailIsToldItWasNotFound() {
        AlertDialog dialog = ask("kimse@example.com");

        assertEquals("E-Posta Adresiniz Bulunamadı", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aKnownEmailAfterAnUnknownOneIsToldThePasswordWasSent() {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        ask(forgot, "kimse@example.com");

        // The known address must get its own answer even after a not-found answer on the same
        // screen.
        assertEquals("Başarılı", shadowOf(ask(forgot, "ayse@example.com")).getTitle().toString());
    }

    @Test
    public void aServerErrorShowsAConnectionToast() {
        // fail makes the lost_password request answer with a server error.
        BackendStub.fail("lost_password");
        send(open(ForgotPasswordActivity.class), "ayse@example.com");
        waitForErrorToast();
    }
}
