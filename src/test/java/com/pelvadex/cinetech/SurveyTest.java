/*
 * Tests SurveyActivity's two steps. Branches load from get_branch_information into a spinner. The
 * step button refuses the hint row and otherwise swaps step 1 for step 2. The submit button checks
 * the form before sending it to the contact endpoint. stepTwo() is the shared path to a filled,
 * valid form.
 */
package com.pelvadex.cinetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelvadex.cinetech.Activity.HomeActivity;
import com.pelvadex.cinetech.Activity.SurveyActivity;
import com.pelvadex.cinetech.stub.BackendStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The contact form: branch step, then the form and its checks. */
public class SurveyTest extends AppTestBase {

    /** Opens the form, refused on the hint row, then taken to step 2 with Cinetech Kızılay. */
    private SurveyActivity stepTwo() {
        SurveyActivity survey = open(SurveyActivity.class);
        Spinner branches = survey.findViewById(R.id.surveySpinner);
        waitFor(() -> branches.getAdapter() != null);
        // Lets the spinner settle on its first row, the hint, so the next click is refused.
        settle();
        survey.findViewById(R.id.surveyStepButton).performClick();
        assertEquals("Lütfen Şube Seçiniz", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, survey.findViewById(R.id.surveyStep2).getVisibility());

        choose(branches, 2);
        survey.findViewById(R.id.surveyStepButton).performClick();
        assertEquals(View.GONE, survey.findViewById(R.id.surveyStep1).getVisibility());
        assertEquals(View.VISIBLE, survey.findViewById(R.id.surveyStep2).getVisibility());

        type(survey, R.id.SurveyName, "Ayşe Yılmaz");
        type(survey, R.id.SurveyAge, "30");
        type(survey, R.id.SurveyEmail, "ayse@example.com");
        type(survey, R.id.SurveyPhone, "5321234567");
        type(survey, R.id.SurveySubject, "Salon");
        type(survey, R.id.SurveyMessage, "Koltuklar çok rahat.");
        ((CheckBox) survey.findViewById(R.id.okudumAnladim)).setChecked(true);
        return survey;
    }

    @Test
    public void theMessageIsSentAndHomeOpensWithTheServersAnswer() {
        SurveyActivity survey = stepTwo();
        survey.findViewById(R.id.surveySubmitButton).performClick();

        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        // The toast text is the message that BackendStub's contact endpoint returns.
        assertEquals("Mesajınız bize ulaştı, teşekkür ederiz.", ShadowToast.getTextOfLatestToast());
        // BackendStub keeps each accepted contact query, so the branch chosen in step 1 can be
        // read from what was sent.
        assertEquals("Cinetech Kızılay", BackendStub.contacts().get(0).get("branchName"));
    }

    @Test
    public void serverErrorsShowAConnectionToast() {
        SurveyActivity survey = stepTwo();
        BackendStub.fail("contact", "get_branch_information");
        survey.findViewById(R.id.surveySubmitButton).performClick();
        waitForErrorToast();

        // Cleared so the next wait needs a new error toast from the reopened form, not the one
        // from the submit.
        ShadowToast.reset();
        // A new form loads its branches from the failing get_branch_information.
        open(SurveyActivity.class);
        waitForErrorToast();
    }

    @Test
    public void anAgeAbove110AndAnUntickedPrivacyBoxAreRefused() {
        SurveyActivity survey = stepTwo();
        type(survey, R.id.SurveyAge, "111");
        survey.findViewById(R.id.surveySubmitButton).performClick();
        assertEquals("Geçerli Bir Yaş Değerini Giriniz", ((EditText) survey.findViewById(R.id.SurveyAge)).getError().toString());

        // 110 is accepted, so the age check only refuses values above 110. This time the unticked
        // box is what refuses the form.
        type(survey, R.id.SurveyAge, "110");
        ((CheckBox) survey.findViewById(R.id.okudumAnladim)).setChecked(false);
        survey.findViewById(R.id.surveySubmitButton).performClick();
        assertEquals("Lütfen Gizlilk ve Kişisel verilerin korunması politikasını okudum ve anladım seçeneğini seçiniz.",
                ShadowToast.getTextOfLatestToast());
        settle();
        // Neither refusal starts HomeActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
