/*
 * Fills the date spinner when the dates for a chosen movie at a branch arrive, as the Retrofit
 * callback that MovieSelectedListener enqueues. It reaches the activity, button and spinner
 * through the listener chain, appends a placeholder entry, and hands the spinner to
 * DateSelectedListener, which writes the picked date back into the activity.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.DateAdapter;
import com.pelvadex.cinetech.model.BranchFilmDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

class DateListCallback implements Callback<List<BranchFilmDate>> {
    final MovieSelectedListener selectedListener;

    DateListCallback(MovieSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public void onResponse(Call<List<BranchFilmDate>> call, Response<List<BranchFilmDate>> response) {
        // A null body, as on an error status, is wrapped in an HttpException and sent to
        // onFailure, where it is only logged.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        List<BranchFilmDate> filmDatesList = response.body();
        // The "dummy" fields give DateSelectedListener a value to recognise so that it keeps the
        // session button hidden.
        BranchFilmDate decoy = new BranchFilmDate("--- Tarih Seçiniz ---", "dummy", "dummy");
        filmDatesList.add(decoy);

        DateAdapter dateAdapter = new DateAdapter(selectedListener.callback.activity.getApplicationContext(), R.layout.spinner_textview_align, filmDatesList);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectedListener.dateSelect.setAdapter(dateAdapter);
        selectedListener.dateSelect.setSelection(dateAdapter.getCount());

        selectedListener.dateSelect.setOnItemSelectedListener(new DateSelectedListener(this));
    }

    @Override
    public void onFailure(Call<List<BranchFilmDate>> call, Throwable t) {
        Log.e("SaloonMovie", t.toString());
    }
}
