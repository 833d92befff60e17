/*
 * Keeps its own list of LocalMedia, filled by setList and changed in place by the delete marks.
 * getData returns that same list, so edits made through it show only after a notify call.
 * Positions 0 to data.size() - 1 are pictures, and position data.size() is the add tile, which
 * exists only while data.size() < selectMax. Every row uses the same SquareLayout holder, and
 * onBindViewHolder switches its parts between the picture look and the add-tile look, so each bind
 * must undo what the other look set.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures, each with a delete mark, followed by an add tile while fewer than
 * selectMax are picked. The add tile calls OnAddPictureClickListener; the delete mark removes its
 * picture.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface OnAddPictureClickListener {
        void onAddPictureClick();
    }

    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final OnAddPictureClickListener onAddPictureClickListener;
    /**
     * setList copies the elements into this list rather than keeping the caller's list, so later
     * changes to the caller's list do not reach the grid.
     */
    private final List<LocalMedia> data = new ArrayList<>();
    /**
     * Only decides whether the add tile is shown; nothing trims data down to this value.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, OnAddPictureClickListener listener) {
        this.context = context;
        this.onAddPictureClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        // A full refresh, because the add tile may appear or disappear.
        notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setList(List<LocalMedia> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9 and 3 pictures there are 4 items, the last being the add tile;
        // with 9 pictures there are 9 items and no tile. If selectMax is 0 or less, there is no
        // tile even for an empty list.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is the slot just past the pictures; getItemCount includes that slot only
        // while a tile is due.
        return position == data.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types get the same cell; onBindViewHolder picks its look.
        return new ViewHolder(new SquareLayout(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Cancels any Glide load left from when this holder showed a picture, so a late load
            // cannot paint over the add tile.
            Glide.with(context).clear(holder.image);
            holder.image.setBackgroundColor(0xFFF2F2F2);
            holder.plus.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            // The whole cell is clickable here; the picture branch sets the listener back to null.
            holder.itemView.setOnClickListener(v -> {
                if (onAddPictureClickListener != null) {
                    onAddPictureClickListener.onAddPictureClick();
                }
            });
            return;
        }
        // Holders are recycled between both looks, so the add tile's grey background must be
        // removed.
        holder.image.setBackground(null);
        holder.plus.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(null);
        Glide.with(context).load(pathOf(data.get(position))).centerCrop().into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // Reads the position at click time, not the bound position, because earlier removals
            // shift rows; NO_POSITION (-1) and stale values fail the range check and do nothing.
            int index = holder.getBindingAdapterPosition();
            if (index >= 0 && index < data.size()) {
                data.remove(index);
                notifyItemRemoved(index);
                // Rebinds every row from index up to the new item count, so later cells and the
                // add tile pick up their shifted positions.
                notifyItemRangeChanged(index, getItemCount() - index);
            }
        });
    }

    /** The compressed copy when there is one, else the Android Q copy, else the original. */
    private static String pathOf(LocalMedia media) {
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }

    /**
     * Keeps the three child views of a SquareLayout, so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView plus;
        final TextView delete;

        ViewHolder(SquareLayout itemView) {
            super(itemView);
            image = itemView.image;
            plus = itemView.plus;
            delete = itemView.delete;
        }
    }

    /** A square cell: the picture, a centred "+" for the add tile and a delete mark at top right. */
    static class SquareLayout extends FrameLayout {
        final ImageView image;
        final TextView plus;
        final TextView delete;

        SquareLayout(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            // Full column width; the height given here is replaced by onMeasure.
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            plus = new TextView(context);
            plus.setText("+");
            plus.setTextColor(0xFF999999);
            plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(0xFFFFFFFF);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(0x99000000);
            // A 20dp square, for example 40 px at density 2.
            int size = (int) (20 * density);
            addView(delete, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passes the width spec as the height spec too, so each cell is as tall as its column
            // is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
