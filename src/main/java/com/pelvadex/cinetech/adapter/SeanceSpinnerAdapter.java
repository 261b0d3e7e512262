/*
 * Spinner adapter for CityFilmDate rows; its count excludes the last element, which callers append
 * as the hint.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;

import com.pelvadex.cinetech.model.CityFilmDate;

import java.util.List;

public class SeanceSpinnerAdapter extends HintSpinnerAdapter<CityFilmDate> {

    public SeanceSpinnerAdapter(Context context, int resource, List<CityFilmDate> dates) {
        super(context, resource, dates);
    }
}
