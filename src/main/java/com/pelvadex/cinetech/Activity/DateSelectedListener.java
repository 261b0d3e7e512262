/*
 * Reacts to a pick in the date spinner by storing the entry's seance date on SaloonMovieActivity
 * and showing the session-list button only for a selectable date.
 */
package com.pelvadex.cinetech.Activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelvadex.cinetech.model.BranchFilmDate;

class DateSelectedListener implements AdapterView.OnItemSelectedListener {
    final DateListCallback listCallback;

    DateSelectedListener(DateListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BranchFilmDate branchFilmDate = (BranchFilmDate) parent.getSelectedItem();
        // This is stored before the check below, so even an entry that hides the button still
        // overwrites the activity's seanceDate.
        listCallback.selectedListener.callback.activity.seanceDate = branchFilmDate.getSeanceDate2();
        Log.d("SaloonMovie","Movie ID = " +listCallback.selectedListener.callback.activity.movieId
                + " City ID = " + listCallback.selectedListener.callback.activity.cityId + " Seance Date = " + listCallback.selectedListener.callback.activity.seanceDate);

        // The value "dummy" marks a non-selectable entry and matches the "dummy" fields that
        // DateListCallback gives its placeholder.
        if (branchFilmDate.getSeanceDate2().equals("dummy")) {
            listCallback.selectedListener.callback.button.setVisibility(View.GONE);
        } else {
            listCallback.selectedListener.callback.button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
