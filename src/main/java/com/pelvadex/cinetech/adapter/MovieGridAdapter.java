package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.model.VisionItem;

import java.util.List;

/**
 * The next-program grid; a tap opens the film's details in "nextProgram" mode with its vision date.
 */
public class MovieGridAdapter extends ItemListAdapter<VisionItem> {

    public MovieGridAdapter(List<VisionItem> films, Context context) {
        super(films, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VisionItem film = getItem(position);
        View view = inflate(convertView, parent, R.layout.movie_grid_item);
        ((TextView) view.findViewById(R.id.movieGridName)).setText(film.getName());
        loadImage(film.getImageUrl(), (ImageView) view.findViewById(R.id.movieGridImage));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilm(film.getId(), film.getSeoUrl(), "nextProgram", film.getVisionDate());
            }
        });
        return view;
    }
}
