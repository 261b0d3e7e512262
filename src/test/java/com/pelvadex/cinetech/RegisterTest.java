/*
 * Drives RegisterActivity under Robolectric against BackendStub. register() fills every field and
 * presses the button. Each test then checks what followed: a started HomeActivity with the stored
 * user id, a toast, or errors on the fields with nothing started.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pelvadex.cinetech.Activity.HomeActivity;
import com.pelvadex.cinetech.Activity.RegisterActivity;
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign up and the rules on its fields. */
public class RegisterTest extends AppTestBase {

    /**
     * The repeat field always gets the same value as the password, and the last name is fixed at a
     * valid value, so only the four arguments decide whether the form passes.
     */
    private RegisterActivity register(String name, String phone, String email, String password) {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.registerName, name);
        type(register, R.id.registerLastname, "Kaya");
        type(register, R.id.registerPhone, phone);
        type(register, R.id.registerEmail, email);
        type(register, R.id.registerPassword, password);
        type(register, R.id.registerRepassword, password);
        register.findViewById(R.id.RegisterButton).performClick();
        return register;
    }

    @Test
    public void signUpStoresTheNewUserAndOpensHome() {
        RegisterActivity register = register("Can", "5301112233", "can@example.com", "gizli12");

        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        // BackendStub.addUser numbers a new user one past the highest id it holds, so 3 means the
        // data file's users end at 2. The app keeps the returned UserId in the session.
        assertEquals(Integer.valueOf(3), new SessionManager(register).getInteger("UserId"));
    }

    @Test
    public void aTakenEmailShowsAToast() {
        register("Can", "5301112233", "ayse@example.com", "gizli12");

        waitFor(() -> "Üyelik Sırasında Bir hata Oluştu Lütfen Daha Sonra Tekrar Deneyiniz".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aServerErrorShowsAConnectionToast() {
        BackendStub.fail("add_user");
        register("Can", "5301112233", "can@example.com", "gizli12");
        waitForErrorToast();
    }

    @Test
    public void brokenRulesAreShownOnTheirFieldsAndNothingIsSent() {
        RegisterActivity register = register("", "05321234567", "can@", "12345");
        settle();

        for (int id : new int[] {R.id.registerName, R.id.registerPhone, R.id.registerEmail, R.id.registerPassword}) {
            assertNotNull(((EditText) register.findViewById(id)).getError());
        }
        assertNull(((EditText) register.findViewById(R.id.registerLastname)).getError());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
