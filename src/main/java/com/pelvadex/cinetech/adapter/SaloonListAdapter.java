/*
 * Lists CinemaBranch rows with their name and address. A tap starts SaloonDetail through
 * ItemListAdapter.start. The extras carry the branch's name, city id, address, both phone numbers,
 * image path, coordinates and branch id.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.SaloonDetail;
import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.model.CinemaBranch;

import java.util.List;

/**
 * The branch list; a tap opens SaloonDetail with the extras it reads.
 */
public class SaloonListAdapter extends ItemListAdapter<CinemaBranch> {

    public SaloonListAdapter(List<CinemaBranch> branches, Context context) {
        super(branches, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The branch is final so the click listener captures this row's branch; a reused view gets
        // a new listener for its new branch.
        final CinemaBranch branch = getItem(position);
        View view = inflate(convertView, parent, R.layout.saloon_list_item);
        ((TextView) view.findViewById(R.id.saloonListName)).setText(branch.getCinemaBranchName());
        ((TextView) view.findViewById(R.id.saloonListAddress)).setText(branch.getAddress());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SaloonDetail.class);
                // These keys, "cinemaAdress" included, must match what SaloonDetail reads;
                // HomeTest checks each one.
                intent.putExtra("cinemaBranchName", branch.getCinemaBranchName());
                intent.putExtra("cityId", branch.getCityId());
                intent.putExtra("cinemaAdress", branch.getAddress());
                intent.putExtra("cinemaPhone", branch.getPhone());
                intent.putExtra("cinemaPhone2", branch.getPhone2());
                // SaloonDetail adds ApiConfig.baseUrl itself.
                intent.putExtra("cinemaImageUrl", branch.getImageUrl());
                // Coordinates travel as the branch's strings, such as "40.9870", not as parsed
                // numbers.
                intent.putExtra("latitude", branch.getLatitude());
                intent.putExtra("longitude", branch.getLongitude());
                intent.putExtra("cinemaBranchId", branch.getCinemaBranchId());
                start(intent);
            }
        });
        return view;
    }
}
