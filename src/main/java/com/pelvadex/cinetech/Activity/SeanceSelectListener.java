/*
 * Handles a date choice. It stores the chosen date on the MovieSaloon screen through the chain of
 * enclosing objects, and shows the seance-list button only for a real date.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelvadex.cinetech.model.CityFilmDate;

class SeanceSelectListener implements AdapterView.OnItemSelectedListener {
    final SeanceCallback seanceCallback;

    SeanceSelectListener(SeanceCallback seanceCallback) {
        this.seanceCallback = seanceCallback;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int position, long id) {
        CityFilmDate cityFilmDate = (CityFilmDate) arg0.getSelectedItem();
        // The date is stored even for the placeholder, so seanceDate holds "dummy" while no date
        // is chosen; the button stays hidden then.
        seanceCallback.citySelectListener.cinemaCallback.movieSaloon.seanceDate = cityFilmDate.getSeanceDate2();
        Log.d("MovieSaloon", "Movie ID = " + seanceCallback.citySelectListener.cinemaCallback.movieSaloon.movieId +
                " City ID = " + seanceCallback.citySelectListener.cinemaCallback.movieSaloon.cityId + " Seance Date = " + seanceCallback.citySelectListener.cinemaCallback.movieSaloon.seanceDate);
        // The placeholder added by SeanceCallback is recognized by its "dummy" date; any other
        // entry makes the button visible.
        if (cityFilmDate.getSeanceDate2().equals("dummy"))
            seanceCallback.citySelectListener.cinemaCallback.button.setVisibility(View.GONE);
        else
            seanceCallback.citySelectListener.cinemaCallback.button.setVisibility(View.VISIBLE);

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
