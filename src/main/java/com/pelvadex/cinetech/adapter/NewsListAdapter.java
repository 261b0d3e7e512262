/*
 * Fills a list with one row per NewsItem, showing only its banner image loaded through
 * ItemListAdapter.loadImage; rows get no click listener here.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.model.NewsItem;

import java.util.List;

/**
 * News and campaigns, one banner image a row.
 */
public class NewsListAdapter extends ItemListAdapter<NewsItem> {

    public NewsListAdapter(List<NewsItem> news, Context context) {
        super(news, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflate(convertView, parent, R.layout.news_list_item);
        // Picasso sets the loading placeholder and replaces any request still pending on a reused
        // ImageView.
        loadImage(getItem(position).getBanner(), (ImageView) view.findViewById(R.id.newsImage));
        return view;
    }
}
