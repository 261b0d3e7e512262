/*
 * Lets the user pick a movie and then a date at one cinema branch before opening MovieSession.
 * onCreate reads the branch from the intent, shows its name and picture, hides the session button
 * and requests the branch's movie list. MovieListCallback, MovieSelectedListener, DateListCallback
 * and DateSelectedListener then fill the spinners and write movieId, movieName and seanceDate into
 * this activity's package-private fields. Only DateSelectedListener makes the button visible, and
 * only for a date other than "dummy".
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
import com.pelvadex.cinetech.model.BranchMovie;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import retrofit2.Call;

import java.util.List;

public class SaloonMovieActivity extends AppCompatActivity {

    private String imageUrl;
    private String cinemaBranchName;
    /**
     * These fields are package-private so that the callbacks in this package can read the branch
     * id and write the selection fields below.
     */
    Integer cinemaBranchId;
    Integer cityId;

    Integer movieId;
    String seanceDate;
    String movieName;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saloon_movie);

        Bundle extras = getIntent().getExtras();

        cityId = extras.getInt("cityId");
        // This extra is already a full URL, so it is loaded without adding ApiConfig.baseUrl.
        imageUrl = extras.getString("imageUrl");
        cinemaBranchName = extras.getString("cinemaBranchName");
        cinemaBranchId = extras.getInt("cinemaBranchId");


        Log.d("SaloonMovie", "istek yapılan filmId = " + cinemaBranchId);


        ImageView saloonImage = findViewById(R.id.saloonImageSource);
        TextView cinemaName = findViewById(R.id.cinemaNameText);

        cinemaName.setText(cinemaBranchName);

        RequestCreator requestCreator = null;

        // A null or empty URL falls back to the bundled clock drawable.
        if(imageUrl != null && imageUrl.length()>0){
            requestCreator=Picasso.get().load(imageUrl);
            requestCreator.placeholder(R.drawable.placeholder_loading); // burada drawable içeriği loading view gif kullanacak şekilde düzenlenmeli.
        }else{
            Log.e("SaloonMovie","image url boş geldi.");
            requestCreator=Picasso.get().load(R.drawable.clock);
        }
        requestCreator.into(saloonImage);

        final Button listSeanceBtn = findViewById(R.id.moviesaloons_listSeanceBtn);

        // The button stays hidden until DateSelectedListener shows it, and by then the listeners
        // have written movieId, movieName and seanceDate.
        listSeanceBtn.setVisibility(View.GONE); // başlangıçta gizli

        listSeanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // button tıklanınca seçilen film id, şehir id, tarih ve film adı ile movieSession aktivitesine yönlendirilir.
                Log.d("SaloonMovie", "sırasıyla bilgiler : " + movieId + " " + cityId + " " + seanceDate + " " + cinemaBranchName + " ");
                Intent movieSession = new Intent(getApplicationContext(), MovieSession.class);
                movieSession.putExtra("movieId", movieId);
                movieSession.putExtra("cityId", cityId);
                movieSession.putExtra("seanceDate", seanceDate);
                movieSession.putExtra("movieName", movieName);
                // NEW_TASK is required because the activity is started through the application
                // context rather than through this activity.
                movieSession.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(movieSession);

            }
        });



            // The same ApiService is passed on to MovieListCallback and reused for the date
            // request.
            ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
            Call<List<BranchMovie>> movies= apiService.getBranchMovies(cinemaBranchId, "json");
            movies.enqueue(new MovieListCallback(SaloonMovieActivity.this, apiService,listSeanceBtn));

    }
}
