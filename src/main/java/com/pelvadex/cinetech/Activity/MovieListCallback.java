/*
 * Handles the movie list that SaloonMovieActivity requests for a branch. It appends a placeholder
 * movie with id -1, fills the movie spinner, hides the date spinner and attaches
 * MovieSelectedListener. That listener and the date callbacks after it reach the activity, the
 * ApiService and the session button through this object's fields, so one instance carries the
 * shared state for the whole selection chain.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.MovieAdapter;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.BranchMovie;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

// şubedeki film listesi gelince film seçim spinner'ını doldurur
class MovieListCallback implements Callback<List<BranchMovie>> {
    final SaloonMovieActivity activity;
    /**
     * This service is reused for the follow-up date request, so no second Retrofit service is
     * created.
     */
    final ApiService apiService;
    final Button button;

    MovieListCallback(SaloonMovieActivity activity, ApiService apiService, Button button) {
        this.activity = activity;
        this.apiService = apiService;
        this.button = button;
    }

    @Override
    public void onResponse(Call<List<BranchMovie>> call, Response<List<BranchMovie>> response) {
        // A null body is turned into an HttpException and sent to onFailure, which logs it and
        // shows the connection-error toast.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        List<BranchMovie> branchMovies = response.body();
        BranchMovie item = new BranchMovie(-1, "--- Film Seçiniz ---");
        branchMovies.add(item);
        Spinner movieSelect = activity.findViewById(R.id.movieSelect);
        Spinner dateSelect = activity.findViewById(R.id.dateSelect);
        // The date spinner stays hidden until MovieSelectedListener sees a movie other than the -1
        // placeholder.
        dateSelect.setVisibility(View.GONE);
        
        
        MovieAdapter movieAdapter = new MovieAdapter(activity.getApplicationContext(), R.layout.spinner_textview_align, branchMovies);
        movieAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        movieSelect.setAdapter(movieAdapter);
        movieSelect.setSelection(movieAdapter.getCount());
        
        movieSelect.setOnItemSelectedListener(new MovieSelectedListener(this,  dateSelect));
    }

    @Override
    public void onFailure(Call<List<BranchMovie>> call, Throwable t) {
        Log.e("SaloonMovie", t.toString());
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
