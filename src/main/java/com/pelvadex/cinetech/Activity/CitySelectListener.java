/*
 * Handles a choice in the city spinner. It records the city id on the MovieSaloon screen and, for
 * a real city, shows the date spinner and requests the film's dates, handing the reply to
 * SeanceCallback.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.pelvadex.cinetech.model.CityFilmDate;
import com.pelvadex.cinetech.model.FilmCity;

import retrofit2.Call;

import java.util.List;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final CinemaCallback cinemaCallback;
    final Spinner spin1;

    CitySelectListener(CinemaCallback cinemaCallback, Spinner spin1) {
        this.cinemaCallback = cinemaCallback;
        this.spin1 = spin1;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int position, long id) {
        FilmCity city = (FilmCity) arg0.getSelectedItem();
        // The id is stored even for the placeholder, so MovieSaloon.cityId is -1 while no city is
        // chosen.
        cinemaCallback.movieSaloon.cityId = city.getId();
        Log.d("MovieSaloon", "cityId = " + city.getId());
        if (city.getId() == -1) {
            //service döndürülmüyor!!!
            spin1.setVisibility(View.GONE);
            return;
        }
        spin1.setVisibility(View.VISIBLE);
        // The movie id comes from the screen's launching intent and the city id from the item just
        // picked; each pick starts a new request.
        Call<List<CityFilmDate>> callDate = cinemaCallback.apiService.getFilmDates(cinemaCallback.movieSaloon.movieId, city.getId(), "json");
        callDate.enqueue(new SeanceCallback(this));


    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
