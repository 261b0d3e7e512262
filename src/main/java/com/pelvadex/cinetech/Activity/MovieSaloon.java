/*
 * Lets the user pick a city and a date for a film before listing its seances. It shows the film's
 * name and image from the launching intent, hides the seance-list button, and requests the cities
 * showing the film. CinemaCallback and the listeners it installs fill the spinners and write
 * cityId and seanceDate back into this activity. The button then opens MovieSession with movieId,
 * cityId, seanceDate and movieName.
 */
package com.pelvadex.cinetech.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.FilmCity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import retrofit2.Call;

import java.util.List;

public class MovieSaloon extends AppCompatActivity {

    /**
     * These three package-visible fields are the shared state of the selection flow: movieId is
     * set here, cityId by CitySelectListener and seanceDate by SeanceSelectListener.
     */
    Integer movieId;
    Integer cityId;
    String seanceDate;
    private String imageUrl;
    private String movieName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_saloons);

        final Bundle extras = getIntent().getExtras();
        // The intent must carry extras; a missing movieId reads as 0.
        movieId = extras.getInt("movieId");
        imageUrl = extras.getString("imageUrl");
        movieName = extras.getString("movieName");
        Log.d("MovieSaloon","istek yapılan filmId = " +movieId);

        ImageView movieImage = findViewById(R.id.saloonImageSource);
        TextView movieNameText =findViewById(R.id.cinemaNameText);
        //resmin kütüphane ile ayarlanması
        RequestCreator p2 = null;
        movieNameText.setText(movieName);
        if (imageUrl != null && imageUrl.length() > 0){

            // imageUrl is already a full URL built by MovieDetailActivity, so it is loaded as is,
            // without adding the base URL.
            p2 = Picasso.get().load(imageUrl);
            p2.placeholder(R.drawable.placeholder_loading); //Resim çekilirken bakacağı görsel
        }
        else{
            Log.e("MovieSaloon", "image url boş geldi.");
            p2 = Picasso.get().load(R.drawable.placeholder_loading);
        }
        p2.into(movieImage);
        final Button listSeanceButton =findViewById(R.id.moviesaloons_listSeanceBtn);
        // Hidden until SeanceSelectListener sees a real date, so the click below normally runs
        // with both a city and a date chosen.
        listSeanceButton.setVisibility(View.GONE);
        listSeanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read at tap time, so the latest spinner choices are sent; the
                // application context requires the NEW_TASK flag set below.
                Intent intent = new Intent(getApplicationContext(), MovieSession.class);
                intent.putExtra("movieId", movieId);
                intent.putExtra("cityId", cityId);
                intent.putExtra("seanceDate", seanceDate);
                intent.putExtra("movieName", movieName);
                /*FLAG_ACTIVITY_NEW_TASK:Comes up activity like a new instance*/
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);


            }
        });

        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        Call<List<FilmCity>> call = apiService.getFilmCities(movieId, "json");
        // The button is handed to CinemaCallback only so it can be passed down the listener chain.
        call.enqueue(new CinemaCallback(this, apiService, listSeanceButton));


    }

}
