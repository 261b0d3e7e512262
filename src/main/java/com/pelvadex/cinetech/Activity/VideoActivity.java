/*
 * Streams a video into a VideoView from the URI in the "videoUrl" extra, with the platform's play,
 * pause and seek controls attached.
 */
package com.pelvadex.cinetech.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;

/**
 * Plays the film's trailer from the "videoUrl" extra that MovieDetailActivity passes.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // Calling start() right after setting the URI is allowed, because VideoView begins playing
        // once the stream is prepared.
        videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString("videoUrl")));
        videoView.start();
    }
}
