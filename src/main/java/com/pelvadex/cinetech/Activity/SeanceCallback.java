/*
 * Fills the date spinner once the dates for the chosen film and city arrive, appending a
 * placeholder entry, and installs SeanceSelectListener to handle a date choice. It reaches the
 * screen and the spinner through the CitySelectListener that made the request.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.SeanceSpinnerAdapter;
import com.pelvadex.cinetech.model.CityFilmDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

class SeanceCallback implements Callback<List<CityFilmDate>> {
    final CitySelectListener citySelectListener;

    SeanceCallback(CitySelectListener citySelectListener) {
        this.citySelectListener = citySelectListener;
    }

    @Override
    public void onResponse(Call<List<CityFilmDate>> call, Response<List<CityFilmDate>> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        List<CityFilmDate> cityFilmDates = response.body();
        // The placeholder sits at the end of the list and carries "dummy" as its other values;
        // SeanceSelectListener hides the seance button when the chosen entry's date is "dummy".
        cityFilmDates.add(new CityFilmDate("--- Tarih Seçiniz ---", "dummy", "dummy"));
        SeanceSpinnerAdapter seanceSpinnerAdapter = new SeanceSpinnerAdapter(
                citySelectListener.cinemaCallback.movieSaloon.getApplicationContext(), R.layout.spinner_textview_align, cityFilmDates);
        seanceSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Each city choice sends a new request, and each reply replaces the adapter and the
        // listener, so the previous city's dates are dropped.
        citySelectListener.spin1.setAdapter(seanceSpinnerAdapter);
        citySelectListener.spin1.setSelection(seanceSpinnerAdapter.getCount());
        citySelectListener.spin1.setOnItemSelectedListener(
                new SeanceSelectListener(this)
        );
    }

    @Override
    public void onFailure(Call<List<CityFilmDate>> call, Throwable t) {
        Log.e("MovieSaloon", t.toString());
    }
}
