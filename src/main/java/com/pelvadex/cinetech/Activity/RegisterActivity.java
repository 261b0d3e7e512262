/*
 * Collects a new user's name, surname, phone, email and password, checks them with Saripaar
 * annotations, and on success posts them through ApiService.addUser. The register button only
 * triggers validate(). Saripaar then calls back either onValidationFailed or
 * onValidationSucceeded, and only the latter sends the request. A reply with a true status stores
 * the returned user id in SessionManager and moves on to HomeActivity.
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
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.pelvadex.cinetech.model.AddUserResponse;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class RegisterActivity extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * Saripaar reads these annotations from the fields when it validates, so each annotated field
     * must be bound to its view before validate() runs.
     */
    @NotEmpty(message = "Lütfen Adınızı Giriniz")
    private EditText nameInput;
    @NotEmpty(message = "Lütfen Soyadınızı Giriniz")
    private EditText lastNameInput;
    @Email(message = "Lütfen Geçerli Bir E-Posta Adresi Giriniz")
    @NotEmpty(message = "Lütfen E-Posta Adresinizi Giriniz")
    private EditText emailInput;
    /**
     * The pattern accepts exactly ten digits starting with 5, so "5321234567" passes, while
     * "05321234567" (eleven digits) and "4321234567" fail.
     */
    @NotEmpty(message = "Lütfen Telefon Numranızı Boş Bırakmayınız")
    @Pattern(regex = "^(5)[0-9][0-9][0-9]{7}$", message = "Lütfen Geçerli Bir Telefon Numarası Giriniz Örn: 5XX XXX XX XX")
    private EditText phoneInput;
    @Password(message = "Lütfen en az 6 haneli bir şifre giriniz")
    private EditText passwordInput;
    @ConfirmPassword(message = "Şifreler Uyuşmuyor")
    private EditText repasswordInput;
    /**
     * The session manager is created in onCreate and used in the request callback to save the
     * returned user id.
     */
    SessionManager session = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getApplicationContext());

        // The validator scans this activity's annotated fields and reports its result back to this
        // activity as the listener.
        final Validator validator = new Validator(this);
        validator.setValidationListener(this);
        setContentView(R.layout.activity_register);

        // Views are looked up only after setContentView, because before that findViewById finds
        // nothing.
        nameInput = (EditText) findViewById(R.id.registerName);
        lastNameInput = (EditText) findViewById(R.id.registerLastname);
        phoneInput = (EditText) findViewById(R.id.registerPhone);
        emailInput = (EditText) findViewById(R.id.registerEmail);
        passwordInput = (EditText) findViewById(R.id.registerPassword);

        repasswordInput = (EditText) findViewById(R.id.registerRepassword);

        Button registerButton = (Button) findViewById(R.id.RegisterButton);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("RegisterActivity", "Email adresi: " + emailInput.getText());
                // The result arrives through the listener methods below, not as a return value.
                validator.validate();
            }
        });

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error carries the failing view and all of its rule messages collated into one
        // string.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                // Views that are not EditText cannot show an inline error, so their message is
                // shown as a toast instead.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Validation başarılı olduğunda
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        // Text is read from the inputs at the moment validation succeeds, so the request carries
        // the values that were just checked.
        Call<AddUserResponse> addUserCall = apiService.addUser(
                nameInput.getText().toString(),
                lastNameInput.getText().toString(),
                phoneInput.getText().toString(),
                emailInput.getText().toString(),
                passwordInput.getText().toString(),
                13
        );

        addUserCall.enqueue(new Callback<AddUserResponse>() {
            @Override
            public void onResponse(Call<AddUserResponse> call, Response<AddUserResponse> response) {
                // A null body, as on an error status, is handed to onFailure and reported as a
                // connection error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                AddUserResponse addUserResponse = response.body();
                // Success vs error istek başarılı bir istekse ve başarı değeri false ise sorun kullanıcı eklemede
                if(addUserResponse.getStatus()){
                    // Başarılı da ise projede kullancağımız userId
                    session.save("UserId", addUserResponse.getUserId());
                    Intent intent =new Intent(getApplicationContext(), HomeActivity.class);
                    // CLEAR_TOP together with NEW_TASK closes the activities above an existing
                    // HomeActivity in its task instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Log.i("RegisterActivity","Giriş Başarılı | UserId :"+addUserResponse.getUserId());
                }else{
                    // değil ise bir sorun olduğunu kullanıcıya bildirmek için mesaj gösteriyoruz.
                    Toast.makeText(getApplicationContext(),"Üyelik Sırasında Bir hata Oluştu Lütfen Daha Sonra Tekrar Deneyiniz",Toast.LENGTH_SHORT).show();
                }
            }

            // Failures are logged here, and a connection message is shown to the user.
            @Override
            public void onFailure(Call<AddUserResponse> call, Throwable t) {
                Log.e("RegisterActivity",t.toString());
                Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
