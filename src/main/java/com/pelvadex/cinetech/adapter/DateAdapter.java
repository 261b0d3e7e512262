/*
 * Spinner adapter for BranchFilmDate rows, counting all but the last element, which the caller
 * adds as the hint.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;

import com.pelvadex.cinetech.model.BranchFilmDate;

import java.util.List;

public class DateAdapter extends HintSpinnerAdapter<BranchFilmDate> {

    public DateAdapter(Context context, int resource, List<BranchFilmDate> dates) {
        super(context, resource, dates);
    }
}
