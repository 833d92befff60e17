/*
 * Feeds a banner with image strings. Each holder inflates item_banner_image_title_num and keeps
 * its image view, and on binding Glide loads that holder's string into the view with rounded
 * corners.
 */
package com.quamedex.modulerent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.modulerent.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleNumAdapter extends BannerAdapter<String, ImageTitleNumAdapter.ImageViewHolder> {
    public ImageTitleNumAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(ImageViewHolder holder, String data, int position, int size) {
        // RoundedCorners takes its radius in pixels, so the corners are 30 px on any screen
        // density, and tying the request to itemView lets Glide cancel it when the holder is
        // rebound.
        Glide.with(holder.itemView).load(data).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the banner's RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner_image_title_num, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * It looks up R.id.image once per holder, so onBindView does no view search.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }
    }
}
