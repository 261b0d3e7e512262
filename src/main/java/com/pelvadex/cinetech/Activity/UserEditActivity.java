/*
 * Lets the signed-in user edit their name, last name, phone, email and password. onCreate reads
 * UserId from SessionManager and, when it is positive, fills the fields from getUser, leaving the
 * password empty. The edit button runs Saripaar's Validator over the annotated fields.
 * onValidationSucceeded then sends them with updateUser and returns to HomeActivity when the
 * server reports success.
 */
package com.pelvadex.cinetech.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.UpdateUserResponse;
import com.pelvadex.cinetech.model.User;
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class UserEditActivity extends AppCompatActivity implements Validator.ValidationListener {

    private static String LOG_TAG = "UserEditActivity";

    @NotEmpty(message="Lütfen Adınızı Giriniz")
    private EditText nameInput;

    @NotEmpty(message="Lütfen Soyadınızı Giriniz")
    private EditText lastNameInput;

    @Email(message = "Lütfen Geçerli Bir E-Posta Adresi Giriniz")
    @NotEmpty(message = "Lütfen E-Posta Adresinizi Giriniz")
    private EditText emailInput;

    /**
     * Accepts exactly ten digits starting with 5, e.g. 5321234567.
     */
    @NotEmpty(message="Lütfen Telefon Numranızı Boş Bırakmayınız")
    @Pattern(regex = "^(5)[0-9][0-9][0-9]{7}$", message = "Lütfen Geçerli Bir Telefon Numarası Giriniz Örn: 5XX XXX XX XX")
    private EditText phoneInput;

    @Password(message = "Lütfen en az 6 haneli bir şifre giriniz")
    private EditText passwordInput;

    /**
     * Set in onCreate; onCreate and onValidationSucceeded both read UserId through it.
     */
    SessionManager prefs = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new SessionManager(getApplicationContext());

        // Built before the layout is set; the fields it validates are assigned below, and
        // validation only happens on click.
        final Validator validator = new Validator(this);
        validator.setValidationListener(this);

        setContentView(R.layout.activity_user_edit);

        this.nameInput = (EditText)findViewById(R.id.EditName);
        this.lastNameInput = (EditText)findViewById(R.id.EditLastname);
        this.phoneInput = (EditText)findViewById(R.id.EditPhone);
        this.emailInput = (EditText)findViewById(R.id.EditEmail);
        this.passwordInput = (EditText)findViewById(R.id.EditPassword);

        // Its click only triggers validation; the update request is made in onValidationSucceeded.
        Button loginButton = (Button)findViewById(R.id.EditButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validator.validate();
            }
        });

        Integer userId = prefs.getInteger("UserId");

        // A UserId of zero or less skips the load and leaves the form empty.
        if(userId > 0) {

            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            apiService.getUser(userId,"json").enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    // A missing body, e.g. after an error status, goes to onFailure, which only
                    // logs.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    User user = response.body();
                    // A false status leaves the form as it was; on success the password is cleared
                    // rather than prefilled.
                    if(user.getStatus()) {

                        nameInput.setText(user.name);
                        lastNameInput.setText(user.lastName);
                        phoneInput.setText(user.gsm);
                        emailInput.setText(user.email);
                        passwordInput.setText("");
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    Log.e(LOG_TAG, t.toString());
                }
            });
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets the collated message of every rule it broke; EditText views show
        // it inline and other views show it as a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // UserId is read again at submit time; when it is zero or less the valid form is not sent
        // and nothing is shown.
        Integer userId = prefs.getInteger("UserId");

        if(userId > 0) {
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            // Sends the field values as typed, including the password field, which the load step
            // left empty.
            apiService.updateUser(userId, nameInput.getText().toString(), lastNameInput.getText().toString(), phoneInput.getText().toString(), emailInput.getText().toString(), passwordInput.getText().toString())
                    .enqueue(new Callback<UpdateUserResponse>() {
                @Override
                public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    UpdateUserResponse user = response.body();
                    Log.d(LOG_TAG, "Giriş Durumu: " + user.getStatus());
                    // Only a true status leaves for HomeActivity with a confirmation toast; a
                    // false one gives no feedback.
                    if(user.getStatus()) {

                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "Bilgileriniz Güncellenmiştir", Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                    // Also reached for an empty body through onResponse.
                    Log.e(LOG_TAG, t.toString());
                    Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
