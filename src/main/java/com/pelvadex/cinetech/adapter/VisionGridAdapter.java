package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.model.VisionFilm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The home grid of films in vision; a tap opens the film's details.
 */
public class VisionGridAdapter extends ItemListAdapter<VisionFilm> {

    public VisionGridAdapter(List<VisionFilm> films, Context context) {
        super(films, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VisionFilm film = getItem(position);
        View view = inflate(convertView, parent, R.layout.movie_grid_item);
        ((TextView) view.findViewById(R.id.movieGridName)).setText(film.getName());
        loadImage(film.getImageUrl(), (ImageView) view.findViewById(R.id.movieGridImage));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A film in vision has no vision date; today's date is sent in its place.
                openFilm(film.getId(), film.getSeoUrl(), "vision", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            }
        });
        return view;
    }
}
