/*
 * Runs a two-step contact form: the first step picks a cinema branch from getCinemaBranches, and
 * the second collects personal details and a message that sendContact posts to the server.
 * Saripaar's Validator checks the annotated EditText fields when the submit button is pressed,
 * then calls back onValidationFailed or onValidationSucceeded. The branch spinner's onItemSelected
 * wires both buttons and records branchName, which onValidationSucceeded later sends. The buttons
 * therefore do nothing until the branch list has loaded and a selection event has fired. A send
 * the server reports as successful opens HomeActivity.
 */
package com.pelvadex.cinetech.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.CinemaBranchAdapter;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.CinemaBranchOption;
import com.pelvadex.cinetech.model.ContactResponse;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class SurveyActivity extends AppCompatActivity implements Validator.ValidationListener {

    @NotEmpty(message="Lütfen Adınızı Giriniz")
    private EditText nameInput;

    /**
     * Age, address and job carry no annotation, so they may be empty; onValidationSucceeded checks
     * age separately against 110.
     */
    private EditText ageInput;

    private EditText addressInput;

    private EditText jobInput;

    @Email(message = "Lütfen Geçerli Bir E-Posta Adresi Giriniz")
    @NotEmpty(message = "Lütfen E-Posta Adresinizi Giriniz")
    private EditText emailInput;

    /**
     * The pattern accepts exactly ten digits starting with 5; e.g. 5321234567 passes, while
     * 05321234567 (eleven digits) and 532 123 45 67 (spaces) fail.
     */
    @NotEmpty(message="Lütfen Telefon Numranızı Boş Bırakmayınız")
    @Pattern(regex = "^(5)[0-9][0-9][0-9]{7}$", message = "Lütfen Geçerli Bir Telefon Numarası Giriniz Örn: 5XX XXX XX XX")
    private EditText phoneInput;

    @NotEmpty(message = "Lütfen Konuyu Giriniz")
    private EditText subjectInput;

    @NotEmpty(message = "Lütfen Mesajınızı Giriniz")
    private EditText messageInput;

    private Spinner contactTypeSpinner;

    private CheckBox privacyCheckBox;

    private ApiService apiService;

    /**
     * Name of the last branch chosen in the spinner, which sendContact sends; it stays null until
     * onItemSelected runs.
     */
    private String branchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setContentView and before the fields are assigned, which works because
        // validation only runs later, from the submit button.
        final Validator validator = new Validator(this);
        validator.setValidationListener(this);

        setContentView(R.layout.activity_survey);

        this.nameInput = (EditText)findViewById(R.id.SurveyName);
        this.ageInput = (EditText)findViewById(R.id.SurveyAge);
        this.addressInput = (EditText)findViewById(R.id.SurveyAdress);
        this.jobInput = (EditText)findViewById(R.id.SurveyJob);
        this.emailInput = (EditText)findViewById(R.id.SurveyEmail);
        this.phoneInput = (EditText)findViewById(R.id.SurveyPhone);
        this.subjectInput = (EditText)findViewById(R.id.SurveySubject);
        this.messageInput = (EditText)findViewById(R.id.SurveyMessage);
        this.contactTypeSpinner = (Spinner)findViewById(R.id.SurveyContactType);
        this.privacyCheckBox = (CheckBox)findViewById(R.id.okudumAnladim);
        final FrameLayout stepOne = (FrameLayout)findViewById(R.id.surveyStep1);
        final FrameLayout stepTwo = (FrameLayout)findViewById(R.id.surveyStep2);

        // Step two starts hidden; the step button shows it only when a branch with a positive id
        // is selected.
        stepTwo.setVisibility(View.GONE);

        apiService = ApiClient.getRetrofit().create(ApiService.class);
        apiService.getCinemaBranches().enqueue(new Callback<List<CinemaBranchOption>>() {
            @Override
            public void onResponse(Call<List<CinemaBranchOption>> call, Response<List<CinemaBranchOption>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<CinemaBranchOption> cinemaBranchOptions = response.body();
                // A placeholder with id -1 is appended after the server's branches; its
                // non-positive id is what makes the step button refuse to advance.
                cinemaBranchOptions.add(new CinemaBranchOption(-1,"--Şube Seçiniz--"));
                CinemaBranchAdapter cityAdapter = new CinemaBranchAdapter(getApplicationContext(), R.layout.spinner_textview_align, cinemaBranchOptions);
                cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                Spinner spinner = (Spinner)findViewById(R.id.surveySpinner);
                spinner.setAdapter(cityAdapter);
                spinner.setSelection(cityAdapter.getCount());
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the current selection rather than the position argument; branchid
                        // is captured by the step listener below, so each selection replaces both
                        // button listeners with ones bound to that branch.
                        CinemaBranchOption selectedFromList = (CinemaBranchOption)(parent.getSelectedItem());
                        final Integer branchid = selectedFromList.getCinemaBranchId();
                        branchName = selectedFromList.getCinemaBranchName();

                        Log.d("SurveyActivity","branchid " + branchid);
                        Button stepButton = (Button)findViewById(R.id.surveyStepButton);
                        Button submitButton = (Button)findViewById(R.id.surveySubmitButton);
                        stepButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Branch ids above zero are real branches; the -1 placeholder, or
                                // any zero or negative id, shows a toast instead.
                                if(branchid > 0) {
                                    stepOne.setVisibility(View.GONE);
                                    stepTwo.setVisibility(View.VISIBLE);
                                }
                                else {
                                    Toast.makeText(getApplicationContext(), "Lütfen Şube Seçiniz", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The outcome of the checks arrives in onValidationFailed or
                                // onValidationSucceeded.
                                validator.validate();
                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onFailure(Call<List<CinemaBranchOption>> call, Throwable t) {
                // Without the branch list the spinner gets no adapter, so the step and submit
                // buttons stay unwired.
                Log.e("SurveyActivity", t.toString());
                Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets the collated message of every rule it broke; EditText views show
        // it inline and any other view shows it as a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {

        Log.d("SurveyActivity", "Bilgiler: " + nameInput.getText());

        // Yaş kontrolü
        if(ageInput.getText().toString().length() > 0 && Integer.valueOf(ageInput.getText().toString()) > 110) {
            // Reached when age is non-empty and over 110, e.g. 120; an empty age skips the check
            // and is sent as an empty string.
            ageInput.setError("Geçerli Bir Yaş Değerini Giriniz");
            return;
        }

        // Even with every annotated field valid, nothing is sent until the privacy checkbox is
        // ticked.
        if(!privacyCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "Lütfen Gizlilk ve Kişisel verilerin korunması politikasını okudum ve anladım seçeneğini seçiniz.", Toast.LENGTH_LONG).show();
            return;
        }

        // The fifth argument is always empty and the last two are fixed; the contact type is the
        // text of the spinner's selected item, and the branch comes from branchName.
        apiService.sendContact(nameInput.getText().toString(), ageInput.getText().toString(), addressInput.getText().toString(),
                jobInput.getText().toString(), "", emailInput.getText().toString(), phoneInput.getText().toString(), branchName,
                subjectInput.getText().toString(),messageInput.getText().toString(), contactTypeSpinner.getSelectedItem().toString(), "cinetech", "json")
                .enqueue(new Callback<ContactResponse>() {
            @Override
            public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                ContactResponse contactResponse = response.body();
                // Only a true status opens HomeActivity, but the server's message is shown as a
                // toast in both cases.
                if(contactResponse.getStatus()) {
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                    Log.d("SurveyActivity", "Mesaj Gönderildimi :" + contactResponse.getStatus());
                }

                Toast.makeText(getApplicationContext(), contactResponse.message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ContactResponse> call, Throwable t) {
                Log.e("SurveyActivity", t.toString());
                Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
