/*
 * Lists the seances of one film in one city on one date. It reads the film id, city id, date and
 * film name from the launching intent, shows the name as the title, and requests the matching
 * seances. When they arrive, it binds them to the list through MovieSessionAdapter.
 */
package com.pelvadex.cinetech.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.MovieSessionAdapter;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.Seance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class MovieSession extends AppCompatActivity {
    private Integer movieId;
    private Integer cityId;
    private String seanceDate;
    private String movieName;
    ListView listView;
    MovieSessionAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_sessions_layout);




        final Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing movieId or cityId, and those zeros go into the request
        // unchanged.
        movieId = extras.getInt("movieId");
        cityId = extras.getInt("cityId");
        // The date is sent to the service in whatever form SeanceSelectListener stored it on
        // MovieSaloon, so both screens depend on that same form.
        seanceDate = extras.getString("seanceDate");
        movieName = extras.getString("movieName");
        TextView movieSessionText = findViewById(R.id.MovieSession_MovieTitleText);
        Log.d("MovieSession","movieId =  "+movieId+" cityId = "+cityId +" seanceDate = "+seanceDate+"moovie name = "+movieName);
        movieSessionText.setText(movieName);
        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        Call<List<Seance>> call = apiService.getSeances(movieId, cityId, seanceDate, "json");
        call.enqueue(new Callback<List<Seance>>() {
            @Override
            public void onResponse(Call<List<Seance>> call, Response<List<Seance>> response) {

                // A null body, as on an HTTP error, goes to onFailure and is only logged, leaving
                // the list empty.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<Seance> seances = response.body();
                Log.d("MovieSession","size = " + seances.size());
                // The adapter is built only after the reply, so until then the list view has no
                // adapter. It receives the application context, not this activity.
                adapter = new MovieSessionAdapter(movieName, seances, getApplicationContext());
                // The fields keep the adapter and list view for the life of the activity; nothing
                // here updates them after the first reply.
                listView = findViewById(R.id.moviesessions_listview);
                listView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<Seance>> call, Throwable t) {
                Log.e("MovieSession", t.toString());
            }
        });
    }
}
