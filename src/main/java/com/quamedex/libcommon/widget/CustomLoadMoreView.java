/*
 * Builds the load-more footer in code rather than from a layout: a 48dp FrameLayout holding four
 * state views stacked on top of each other, each filling it. The getter overrides fetch those
 * views from the holder by the IDs set in getRootView, so both must keep using the same constants.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The app's load-more footer for BRVAH lists: a spinner with "正在加载..." while loading, nothing
 * after a page loads, "没有更多了" at the end and "加载失败，点击重试" after a failure (BRVAH
 * retries on a tap).
 */
public class CustomLoadMoreView extends BaseLoadMoreView {
    /**
     * Generated once when the class loads, so every footer and holder of this class shares the
     * same four IDs, which do not collide with other generated IDs.
     */
    private static final int LOADING_ID = View.generateViewId();
    private static final int COMPLETE_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        // Dimensions are dp times density; at a density of 3.0 the footer is 144px tall and the
        // spinner is 54px square.
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        // RecyclerView.LayoutParams are used because the root becomes a list item directly.
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(LOADING_ID);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context);
        int size = (int) (18 * density);
        loading.addView(progress, new LinearLayout.LayoutParams(size, size));
        TextView loadingText = text(context, "正在加载...");
        // A left padding of 8dp separates the text from the spinner.
        loadingText.setPadding((int) (8 * density), 0, 0, 0);
        loading.addView(loadingText);
        root.addView(loading, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // An empty view, so the complete state shows nothing but still has a view to return.
        View complete = new View(context);
        complete.setId(COMPLETE_ID);
        root.addView(complete, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        TextView end = text(context, "没有更多了");
        end.setId(END_ID);
        root.addView(end, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        TextView fail = text(context, "加载失败，点击重试");
        fail.setId(FAIL_ID);
        root.addView(fail, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        return root;
    }

    /**
     * Shared style for the three texts: opaque grey, 13sp, centered.
     */
    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF999999);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        return holder.getView(LOADING_ID);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.getView(COMPLETE_ID);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.getView(END_ID);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.getView(FAIL_ID);
    }
}
