/*
 * Tests UserEditActivity. After signIn(1, ...) it fills the form from get_user for user 1, and the
 * button sends update_user and opens HomeActivity. BackendStub keeps the update in memory, so a
 * second screen shows the new name.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.pelvadex.cinetech.Activity.HomeActivity;
import com.pelvadex.cinetech.Activity.UserEditActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Edit profile: the stored user's fields, then the update. */
public class UserEditTest extends AppTestBase {

    private static String text(UserEditActivity edit, int id) {
        return ((EditText) edit.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsFilledThenUpdated() {
        signIn(1, "Ayşe Yılmaz");
        UserEditActivity edit = open(UserEditActivity.class);
        // The fields fill once the get_user reply arrives, so the test waits on the name first.
        waitFor(() -> text(edit, R.id.EditName).equals("Ayşe"));
        assertEquals("Yılmaz", text(edit, R.id.EditLastname));
        assertEquals("5321234567", text(edit, R.id.EditPhone));
        assertEquals("ayse@example.com", text(edit, R.id.EditEmail));

        type(edit, R.id.EditName, "Ayşegül");
        type(edit, R.id.EditPassword, "yenisifre");
        // updateUser overwrites all five stored fields from the query. It accepts the email
        // because that email already belongs to this same user.
        edit.findViewById(R.id.EditButton).performClick();
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("Bilgileriniz Güncellenmiştir", ShadowToast.getTextOfLatestToast());

        UserEditActivity again = open(UserEditActivity.class);
        waitFor(() -> text(again, R.id.EditName).equals("Ayşegül"));
    }

    @Test
    public void serverErrorsLeaveTheFormEmptyAndShowAConnectionToast() {
        signIn(1, "Ayşe Yılmaz");
        BackendStub.fail("get_user", "update_user");
        UserEditActivity edit = open(UserEditActivity.class);
        waitForServerErrors(1);
        assertEquals("", text(edit, R.id.EditName));

        // Every field is typed by hand because the failed get_user left them empty.
        type(edit, R.id.EditName, "Ayşe");
        type(edit, R.id.EditLastname, "Yılmaz");
        type(edit, R.id.EditPhone, "5321234567");
        type(edit, R.id.EditEmail, "ayse@example.com");
        type(edit, R.id.EditPassword, "yenisifre");
        edit.findViewById(R.id.EditButton).performClick();
        waitForErrorToast();
    }
}
