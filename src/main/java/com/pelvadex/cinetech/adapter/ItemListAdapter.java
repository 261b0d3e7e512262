package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvadex.cinetech.Activity.MovieDetailActivity;
import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.util.helper.ApiConfig;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * What the list and grid adapters share: the items, row inflation, server images and starting the
 * next screen from the application context they are given.
 */
abstract class ItemListAdapter<T> extends BaseAdapter {
    final List<T> items;
    final Context context;

    ItemListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    View inflate(View convertView, ViewGroup parent, int layout) {
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
    }

    /**
     * The server gives image paths relative to ApiConfig.baseUrl.
     */
    static void loadImage(String path, ImageView imageView) {
        Picasso.get().load(ApiConfig.baseUrl + path).placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    /**
     * The context is the application's, so the screen starts in a new task.
     */
    void start(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A film's grid cell; a tap opens the film with the extras MovieDetailActivity reads, visionDate
     * in yyyy-MM-dd'T'HH:mm:ss.
     */
    View filmCell(View convertView, ViewGroup parent, String name, String imageUrl, final Integer movieId,
                  final String seoUrl, final String pageType, final String visionDate) {
        View view = inflate(convertView, parent, R.layout.movie_grid_item);
        ((TextView) view.findViewById(R.id.movieGridName)).setText(name);
        loadImage(imageUrl, (ImageView) view.findViewById(R.id.movieGridImage));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("movieId", movieId);
                intent.putExtra("seoUrl", seoUrl);
                intent.putExtra("pageType", pageType);
                intent.putExtra("visonDate", visionDate);
                start(intent);
            }
        });
        return view;
    }
}
