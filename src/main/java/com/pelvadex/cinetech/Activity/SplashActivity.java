/*
 * Shows the splash layout and loads the base URL, API key, client id and client secret through
 * ConfigReader into ApiConfig's static fields. A background thread then starts MainActivity after
 * about three seconds, and the splash finishes itself once it is paused.
 */
package com.pelvadex.cinetech.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.MainActivity;
import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.util.helper.ApiConfig;
import com.pelvadex.cinetech.util.helper.ConfigReader;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ApiConfig.baseUrl = ConfigReader.readConfig("baseUrl");
        ApiConfig.apiKey = ConfigReader.readConfig("apiKey");
        ApiConfig.clientId = ConfigReader.readConfig("clientId");
        ApiConfig.clientSecret = ConfigReader.readConfig("clientSecret");

        Thread splashThread = new Thread() {
            @Override
            public void run(){
                try {
                    // Waiting runs off the main thread so the splash stays drawn; an interrupt
                    // only prints the trace, and the finally block still opens MainActivity.
                    sleep(3000);
                } catch(InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        };
        splashThread.start();
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Finishing on pause removes the splash once MainActivity covers it, so Back does not
        // return here.
        finish();
    }
}
