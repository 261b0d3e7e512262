/*
 * Start-up router that reads UserId from SessionManager, opens HomeActivity when it is above zero
 * and LoginActivity otherwise, then finishes itself so the back key never returns here. It also
 * carries login, forgot-password, sign-up and guest handlers shaped like LoginActivity's; its
 * LoginSubmit differs in that a failed request is only logged, with no toast.
 */
package com.pelvadex.cinetech;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.Activity.ForgotPasswordActivity;
import com.pelvadex.cinetech.Activity.HomeActivity;
import com.pelvadex.cinetech.Activity.LoginActivity;
import com.pelvadex.cinetech.Activity.RegisterActivity;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.pelvadex.cinetech.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Created at the start of onCreate and read there immediately for the routing decision.
     */
    SessionManager session = null;

    /**
     * Sends the same loginUser request as LoginActivity and, on a true status, saves the same
     * UserId and UserName keys before opening HomeActivity.
     */
    public void LoginSubmit(View v)
    {
        EditText t = (EditText) findViewById(R.id.LoginEmail);
        EditText p = (EditText) findViewById(R.id.LoginPassword);

        Log.d("LoginActivity", "E-Posta adresi = " + t.getText().toString());

        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<LoginResponse> listCall = apiService.loginUser(t.getText().toString(),p.getText().toString(), "json");
        listCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();

                if(loginResponse.getStatus())
                {

                    session.save("UserId",loginResponse.getUserId());
                    session.save("UserName",loginResponse.getNameLastName());
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    // NEW_TASK with CLEAR_TOP clears activities above an existing HomeActivity, as
                    // in LoginActivity.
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
            }
        });
    }

    public void forgotPassword(View v)
    {
        Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
        Log.d("MainActivity", "ForgotPassword Tuşuna Bastın");
        startActivity(intent);
    }
    public void signUp(View v)
    {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(intent);
    }
    /**
     * Guest entry that opens HomeActivity without changing the session.
     */
    public void noRegister(View v)
    {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(getApplicationContext());

        // A value of 0, which HomeActivity's logout writes, sends the user to login; for example,
        // a saved id of 42 opens HomeActivity directly.
        Integer userIdSession = session.getInteger("UserId");
        Log.d("LoginActiviy", "User Id " + userIdSession);
        Intent intent;
        if(userIdSession>0)
        {
            intent = new Intent(getApplicationContext(), HomeActivity.class);
        } else{

            intent = new Intent(getApplicationContext(), LoginActivity.class);
        }

        // The chosen activity starts before finish, and onCreate never sets a content view, so
        // this activity shows no screen of its own.
        startActivity(intent);
        finish();
    }
}
