/*
 * Turns a list of NewsItem objects into RecyclerView pages that show only each item's banner
 * image. onCreateViewHolder inflates banner_item and keeps its ImageView in a BannerHolder.
 * onBindViewHolder passes the item's banner path to ItemListAdapter.loadImage, which prefixes
 * ApiConfig.baseUrl and loads the image with Picasso.
 */
package com.pelvadex.cinetech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.model.NewsItem;

import java.util.List;

/**
 * The home screen's banner carousel, one campaign image a page.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {
    private final Context context;
    /**
     * The list is kept as given, not copied, so the count and binds follow later changes to it
     * once the adapter is notified.
     */
    private final List<NewsItem> banners;

    public BannerAdapter(Context context, List<NewsItem> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.banner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        // Holders are reused, so the image is requested again on every bind for the current
        // position.
        ItemListAdapter.loadImage(banners.get(position).getBanner(), holder.image);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        BannerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.bannerImage);
        }
    }
}
