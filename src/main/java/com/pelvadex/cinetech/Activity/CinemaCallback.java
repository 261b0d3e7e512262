/*
 * Fills the city spinner on a MovieSaloon screen once the list of cities showing a film arrives.
 * It also wires the chain that follows a choice: CitySelectListener requests dates for the chosen
 * city, SeanceCallback fills the date spinner, and SeanceSelectListener shows or hides the seance
 * button. Each later object keeps a reference to the one that created it, so the last one can
 * still reach this callback's screen, API service and button.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.CitySpinnerAdapter;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.FilmCity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

/**
 * The button is only stored here; SeanceSelectListener changes its visibility once a date is
 * picked.
 */
class CinemaCallback implements Callback<List<FilmCity>> {
    final MovieSaloon movieSaloon;
    final ApiService apiService;
    final Button button;

    CinemaCallback(MovieSaloon movieSaloon, ApiService apiService, Button button) {
        this.movieSaloon = movieSaloon;
        this.apiService = apiService;
        this.button = button;
    }

    @Override
    public void onResponse(Call<List<FilmCity>> call, Response<List<FilmCity>> response) {
        // A missing body, as on an HTTP error, is passed to onFailure, so it is only logged and
        // the spinners stay as they were.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        List<FilmCity> filmCities = response.body();
        // The placeholder with id -1 goes at the end of the server's list; CitySelectListener
        // treats id -1 as no city chosen.
        filmCities.add(new FilmCity(-1, "--- Şehir Seçiniz ---"));
        Spinner spin2 = movieSaloon.findViewById(R.id.movieSelect);

        Spinner spin1 = movieSaloon.findViewById(R.id.dateSelect);
        // The date spinner stays hidden until a real city is picked.
        spin1.setVisibility(View.GONE);

        //Specify the layout to use when the list of choices appears
        CitySpinnerAdapter citySpinnerAdapter = new CitySpinnerAdapter(
                movieSaloon.getApplicationContext(), R.layout.spinner_textview_align, filmCities);
        citySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spin2.setAdapter(citySpinnerAdapter);
        //Başlangıçta sadece şehir seçiniz yazısının spinner üzerinde görünmesi...
        spin2.setSelection(citySpinnerAdapter.getCount());

        //Set the listener for when each option is clicked
        spin2.setOnItemSelectedListener(new CitySelectListener(this, spin1));

    }

    @Override
    public void onFailure(Call<List<FilmCity>> call, Throwable t) {
        Log.e("MovieSaloon", t.toString());
    }
}
