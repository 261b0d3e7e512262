/*
 * Reacts to a pick in the movie spinner by recording the movie's id and name on
 * SaloonMovieActivity. For a real movie it also requests that movie's dates at the current branch.
 * The reply goes to a DateListCallback built with this listener, which is how the date spinner and
 * the button are reached later.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.pelvadex.cinetech.model.BranchFilmDate;
import com.pelvadex.cinetech.model.BranchMovie;

import retrofit2.Call;

import java.util.List;

class MovieSelectedListener implements AdapterView.OnItemSelectedListener {
    final MovieListCallback callback;
    final Spinner dateSelect;

    MovieSelectedListener(MovieListCallback callback, Spinner dateSelect) {
        this.callback = callback;
        this.dateSelect = dateSelect;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BranchMovie branchMovie = (BranchMovie) parent.getSelectedItem();
        callback.activity.movieId = branchMovie.getId();
        callback.activity.movieName = branchMovie.getText();

        Log.d("SaloonMovie","movieId :"+callback.activity.movieId);

        // Id -1 is the placeholder that MovieListCallback adds, and choosing it hides the date
        // spinner without sending a request.
        if (branchMovie.getId() == -1) {
            dateSelect.setVisibility(View.GONE);
        } else {
            dateSelect.setVisibility(View.VISIBLE);
            Call<List<BranchFilmDate>> getDatesList = callback.apiService.getFilmDatesByBranch(callback.activity.movieId, callback.activity.cinemaBranchId, "json");
            // Each real pick sends a new request, and its callback replaces the date spinner's
            // adapter and listener.
            getDatesList.enqueue(new DateListCallback(this));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
