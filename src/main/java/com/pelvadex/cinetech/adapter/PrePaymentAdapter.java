/*
 * Shows each ticket type, held as a Seat, with its name, detail and selected count, plus minus and
 * plus buttons. The count lives in the Seat as a string. changeCount parses it, keeps it at zero
 * or above, writes it back and redraws the rows. It then sends PrePaymentActivity.calculatePrice
 * every row's count.
 */
package com.pelvadex.cinetech.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.PrePaymentActivity;
import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.model.Seat;

import java.util.List;

/**
 * One row a ticket type with its count. Changing a count asks the activity for the new price with
 * every row's count, joined by commas in list order.
 */
public class PrePaymentAdapter extends ItemListAdapter<Seat> {
    private final PrePaymentActivity activity;

    public PrePaymentAdapter(PrePaymentActivity activity, List<Seat> ticketTypes) {
        super(ticketTypes, activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Seat ticketType = getItem(position);
        // The listeners are recreated on each bind, so a reused view changes the Seat it now
        // shows.
        View view = inflate(convertView, parent, R.layout.prepayment_item);
        ((TextView) view.findViewById(R.id.ticketTypeName)).setText(ticketType.getSeatName());
        ((TextView) view.findViewById(R.id.ticketTypeDetail)).setText(ticketType.getSeatDetail());
        ((TextView) view.findViewById(R.id.ticketTypeCount)).setText(ticketType.getSelected());
        view.findViewById(R.id.ticketMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(ticketType, -1);
            }
        });
        view.findViewById(R.id.ticketPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(ticketType, 1);
            }
        });
        return view;
    }

    private void changeCount(Seat ticketType, int change) {
        // getSelected must hold a whole number; parseInt throws on anything else.
        int count = Integer.parseInt(ticketType.getSelected()) + change;
        // A minus at 0 returns here, with no change and no price request.
        if (count < 0) {
            return;
        }
        ticketType.setSelected(String.valueOf(count));
        // Example: counts 1, 0 and 2 with a plus on the second row become 1, 1 and 2, so
        // calculatePrice gets "1,1,2".
        notifyDataSetChanged();
        // Seat.toString() is its count.
        activity.calculatePrice(TextUtils.join(",", items));
    }
}
