/*
 * Sends the email typed on this screen to the password-reset call and reports the reply in one
 * shared AlertDialog.Builder, whose text the response callback rewrites before each show. A tap
 * builds a new ApiService, enqueues the request and returns at once; the result arrives later in
 * onResponse or onFailure. Replies without a body take the failure path, so they show the same
 * connection toast as a network error.
 */
package com.pelvadex.cinetech.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.pelvadex.cinetech.model.LostPasswordResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ForgotPasswordActivity  extends AppCompatActivity {
    /**
     * Reassigned on every button tap, so it holds the service from the latest request.
     */
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        Button passwordSendButton = (Button) findViewById(R.id.forgotPasswordButton);

        // The builder starts with the success title and message, and the response callback sets
        // the title and message for each status. Its positive button opens LoginActivity for
        // either outcome.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Başarılı");
        builder.setMessage("Şifreniz E-Posta adresinize gönderilmiştir.");
        builder.setPositiveButton("TAMAM",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        passwordSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text goes into the call with no trimming or emptiness check, so an
                // empty field is still sent.
                EditText t = (EditText) findViewById(R.id.forgotPaswwordInput);
                apiService = ApiClient.getRetrofit().create(ApiService.class);

                Call<LostPasswordResponse> listCall = apiService.lostPassword(t.getText(),"cinetech", "json");
                listCall.enqueue(new Callback<LostPasswordResponse>() {
                    @Override
                    public void onResponse(Call<LostPasswordResponse> call, Response<LostPasswordResponse> response) {
                        // Retrofit leaves the body null for non-2xx replies; wrapping the response
                        // in an HttpException sends that case to onFailure, which logs it and
                        // shows the connection toast.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        LostPasswordResponse lostPasswordResponse = response.body();
                        Log.d("ForgotPasswordActivity", "Status : "+lostPasswordResponse.getStatus());

                        if(!lostPasswordResponse.getStatus())
                        {
                            builder.setTitle("E-Posta Adresiniz Bulunamadı");
                            builder.setMessage("E-Posta Adresiniz Bulunamadı");
                        }
                        else
                        {
                            // The success text must be set again here because the builder outlives
                            // each request: after a not-found reply, a later successful one would
                            // otherwise show the not-found title.
                            builder.setTitle("Başarılı");
                            builder.setMessage("Şifreniz E-Posta adresinize gönderilmiştir.");
                        }

                        // The dialog is shown for both statuses. A failure shows a connection toast.
                        builder.show();
                    }
                    @Override
                    public void onFailure(Call<LostPasswordResponse> call, Throwable t) {
                        Log.e("ForgotPasswordActivity", t.toString());
                        Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
                    }
                });
                // Logged right after enqueue, so it appears before any reply arrives.
                Log.d("ForgotPasswordActivity", "test");
            }

    });
}
}
