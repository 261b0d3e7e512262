/*
 * Shows the reservation number that the starting intent carries as the "reservationNumber" string
 * extra, set once in onCreate.
 */
package com.pelvadex.cinetech.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;

/**
 * Shows the reservation number of a completed payment.
 */
public class PaymentInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info);

        TextView reservationNumberText = findViewById(R.id.reservationNumberText);
        // The intent must carry extras: getExtras() is null when it has none, and a missing key
        // leaves the text empty.
        reservationNumberText.setText(getIntent().getExtras().getString("reservationNumber"));
    }
}
