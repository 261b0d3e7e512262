/*
 * Login screen that sends the typed email and password and, on success, stores the user in
 * SessionManager and opens HomeActivity. It also leads to the forgot-password, sign-up and guest
 * entries, and asks for confirmation before the back key leaves the app.
 */
package com.pelvadex.cinetech.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.pelvadex.cinetech.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Created in onCreate; the login callback writes UserId and UserName into it, so onCreate must
     * have run before a reply arrives.
     */
    SessionManager session = null;

    /**
     * Sends the typed email and password with "json". A true status saves "UserId" and "UserName"
     * and opens HomeActivity, false shows a short toast, and a failure shows a connection toast.
     */
    public void LoginSubmit(View v)
    {
        EditText t = (EditText) findViewById(R.id.LoginEmail);
        EditText p = (EditText) findViewById(R.id.LoginPassword);

        // Each attempt logs the typed email at debug level.
        Log.d("LoginActivity", "E-Posta adresi = " + t.getText().toString());

        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // Both fields are sent as typed, untrimmed and with no emptiness check.
        Call<LoginResponse> listCall = apiService.loginUser(t.getText().toString(),p.getText().toString(), "json");
        listCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A reply without a body, such as a non-2xx status for which Retrofit yields null,
                // is handed to onFailure and shows the connection toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                LoginResponse loginResponse = response.body();

                if(loginResponse.getStatus())
                {

                    // These are the keys HomeActivity and MainActivity read; a UserId above zero
                    // is what they treat as signed in.
                    session.save("UserId",loginResponse.getUserId());
                    session.save("UserName",loginResponse.getNameLastName());
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    // CLEAR_TOP removes any activities above an existing HomeActivity in the task;
                    // this activity is not finished here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    Log.i("LoginActivity", "Giriş Başarılı | UserId :"+loginResponse.getUserId());
                } else {
                    Toast.makeText(getApplicationContext(), "Kullanıcı Adı veya Şifre Yanlış", Toast.LENGTH_SHORT).show();
                    Log.d("LoginActivity", "Kullanıcı adı şifre yanlış");
                }


            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.e("LoginActivity", t.toString());
                Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The social-link handlers through websiteClick have empty bodies and do nothing on a tap.
     */
    public void instagramClick(View v)
    {

    }
    public void twitterClick(View v)
    {

    }
    public void facebookClick(View v)
    {
    }
    public void youtubeClick(View v)
    {

    }
    public void websiteClick(View v)
    {

    }
    public void forgotPassword(View v)
    {
        Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
        Log.d("LoginActivity", "ForgotPassword Tuşuna Bastın");
        startActivity(intent);
    }
    public void signUp(View v)
    {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {

        // Yes launches the device home screen with a CATEGORY_HOME intent instead of finishing, so
        // this activity stays alive in the background; No just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);

        builder.setTitle("Uyarı");
        builder.setMessage("Çıkmak İstediğinize Emin misiniz?");
        builder.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);

            }
        });
            builder.show();
    }

    /**
     * Opens HomeActivity as a guest; HomeActivity reads the stored UserId itself, so after a
     * logout (UserId 0) its drawer is locked.
     */
    public void noRegister(View v)
    {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        session = new SessionManager(getApplicationContext());

    }

}
