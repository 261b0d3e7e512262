/*
 * Spinner adapter for FilmCity rows; the caller's final list element is the hint, which
 * HintSpinnerAdapter keeps out of the count.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;

import com.pelvadex.cinetech.model.FilmCity;

import java.util.List;

public class CitySpinnerAdapter extends HintSpinnerAdapter<FilmCity> {

    public CitySpinnerAdapter(Context context, int resource, List<FilmCity> cities) {
        super(context, resource, cities);
    }
}
