/*
 * Lists a film's sessions, each row showing the start time, branch, saloon and film version of one
 * Seance. Tapping a row starts SeatActivity through ItemListAdapter.start. The intent carries the
 * session, saloon and branch ids, plus the film name given to the constructor.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.SeatActivity;
import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.model.Seance;

import java.util.List;

/**
 * The film's sessions; a tap opens the seat map of that session.
 */
public class MovieSessionAdapter extends ItemListAdapter<Seance> {
    /**
     * This value is the same for every row and is only copied into each tap's intent as
     * "movieName".
     */
    private final String movieName;

    public MovieSessionAdapter(String movieName, List<Seance> seances, Context context) {
        super(seances, context);
        this.movieName = movieName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The session is final so that the click listener captures this row's own session.
        final Seance seance = getItem(position);
        // A recycled row arrives as convertView, so every text and the listener are set again
        // here. The time text takes characters 11 to 15 of yyyy-MM-ddTHH:mm:ss, so a value ending
        // in T20:30:00 shows 20:30.
        View view = inflate(convertView, parent, R.layout.movie_session_item);
        // SeanceDate is yyyy-MM-dd'T'HH:mm:ss; the HH:mm part is the session's time.
        ((TextView) view.findViewById(R.id.sessionTime)).setText(seance.getSeanceDate().substring(11, 16));
        ((TextView) view.findViewById(R.id.sessionBranch)).setText(seance.getCinemaBranchName());
        ((TextView) view.findViewById(R.id.sessionSaloon)).setText(seance.getSaloonName());
        ((TextView) view.findViewById(R.id.sessionVersion)).setText(seance.getFilmVersionName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeatActivity.class);
                intent.putExtra("seanceId", seance.getSeanceId());
                intent.putExtra("saloonId", seance.getSaloonId());
                intent.putExtra("cinemaBranchId", seance.getCinemaBranchId());
                intent.putExtra("movieName", movieName);
                start(intent);
            }
        });
        return view;
    }
}
