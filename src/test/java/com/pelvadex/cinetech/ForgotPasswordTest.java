package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvadex.cinetech.Activity.ForgotPasswordActivity;
import com.pelvadex.cinetech.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J4 forgot password: the answer dialog, found or not found. */
public class ForgotPasswordTest extends AppTestBase {

    private AlertDialog ask(String email) {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        type(forgot, R.id.forgotPaswwordInput, email);
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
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
}
