package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
        VisionFilm film = getItem(position);
        // A film in vision has no vision date; today's date is sent in its place.
        return filmCell(convertView, parent, film.getName(), film.getImageUrl(), film.getId(), film.getSeoUrl(),
                "vision", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
    }
}
