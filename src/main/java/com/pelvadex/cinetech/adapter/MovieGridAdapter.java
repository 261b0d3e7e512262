package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
        VisionItem film = getItem(position);
        return filmCell(convertView, parent, film.getName(), film.getImageUrl(), film.getId(), film.getSeoUrl(),
                "nextProgram", film.getVisionDate());
    }
}
