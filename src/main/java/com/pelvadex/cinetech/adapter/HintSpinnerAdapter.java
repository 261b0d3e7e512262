package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner adapter whose callers append a hint row last and select getCount(). The count leaves
 * that row out, so the spinner shows the hint until a choice is made and the list never offers it.
 */
class HintSpinnerAdapter<T> extends ArrayAdapter<T> {

    HintSpinnerAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
    }

    @Override
    public int getCount() {
        return super.getCount() - 1;
    }
}
