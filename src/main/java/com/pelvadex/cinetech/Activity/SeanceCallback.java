package com.pelvadex.cinetech.Activity;

import android.util.Log;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.SeanceSpinnerAdapter;
import com.pelvadex.cinetech.model.CityFilmDate;

import g.b_2;
import g.d_2;
import g.r;

import java.util.List;

/**
 * Fills the date spinner for the chosen city, appends a placeholder last and preselects it.
 */
class SeanceCallback implements d_2<List<CityFilmDate>> {
    final CitySelectListener citySelectListener;

    SeanceCallback(CitySelectListener citySelectListener) {
        this.citySelectListener = citySelectListener;
    }

    @Override
    public void a(b_2<List<CityFilmDate>> call, r<List<CityFilmDate>> response) {
        List<CityFilmDate> cityFilmDates = response.a();
        // The placeholder carries "dummy", the value SeanceSelectListener checks to keep the list
        // button hidden.
        cityFilmDates.add(new CityFilmDate("--- Tarih Seçiniz ---", "dummy", "dummy"));
        SeanceSpinnerAdapter seanceSpinnerAdapter = new SeanceSpinnerAdapter(
                citySelectListener.cinemaCallback.movieSaloon.getApplicationContext(), R.layout.spinner_textview_align, cityFilmDates);
        seanceSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        citySelectListener.spin1.setAdapter(seanceSpinnerAdapter);
        citySelectListener.spin1.setSelection(seanceSpinnerAdapter.getCount());
        // A new listener replaces the previous one each time a city's dates arrive.
        citySelectListener.spin1.setOnItemSelectedListener(
                new SeanceSelectListener(this)
        );
    }

    @Override
    public void a(b_2<List<CityFilmDate>> call, Throwable t) {
        Log.e("MovieSaloon", t.toString());
    }
}
