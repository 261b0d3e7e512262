/*
 * Spinner adapter for BranchMovie rows, shown by their toString text; the last element is the hint
 * row left out of the count.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;

import com.pelvadex.cinetech.model.BranchMovie;

import java.util.List;

public class MovieAdapter extends HintSpinnerAdapter<BranchMovie> {

    public MovieAdapter(Context context, int resource, List<BranchMovie> films) {
        super(context, resource, films);
    }
}
