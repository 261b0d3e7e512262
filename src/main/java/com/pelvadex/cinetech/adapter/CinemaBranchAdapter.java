/*
 * Spinner adapter for CinemaBranchOption rows; HintSpinnerAdapter drops the list's last element,
 * the caller's hint row, from the count.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;

import com.pelvadex.cinetech.model.CinemaBranchOption;

import java.util.List;

public class CinemaBranchAdapter extends HintSpinnerAdapter<CinemaBranchOption> {

    public CinemaBranchAdapter(Context context, int resource, List<CinemaBranchOption> branches) {
        super(context, resource, branches);
    }
}
