/*
 * Inflates the activity_next_program layout and does nothing else: it loads no data and keeps no
 * state.
 */
package com.pelvadex.cinetech.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;

public class NextProgramActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_program);
    }

}
