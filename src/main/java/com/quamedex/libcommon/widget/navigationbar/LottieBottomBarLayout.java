/*
 * addTab builds each tab in code and puts its icon in icons, its label in labels and its view in
 * this layout, all at the same index; setCurrentItem uses that index for all three. No tab is
 * selected at first (currentItem is -1) until setCurrentItem is called or a tab is tapped. Taps
 * and calls from code both go through setCurrentItem, so the listener hears of both.
 */
package com.quamedex.libcommon.widget.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: equal-width tabs, each a Lottie icon over a label. Selecting a tab plays its
 * animation, resets the others to their first frame, colours the labels and tells the
 * OnTabSelectedListener.
 */
public class LottieBottomBarLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;

    private final List<LottieAnimationView> icons = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private int currentItem = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public LottieBottomBarLayout(Context context) {
        this(context, null);
    }

    public LottieBottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieBottomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Adds a tab with a label and a Lottie animation from assets (e.g. "tab_home.json"). */
    public void addTab(CharSequence title, String animationAsset) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        LottieAnimationView icon = new LottieAnimationView(context);
        icon.setAnimation(animationAsset);
        // A 26dp icon, for example 52 px at density 2.
        int size = (int) (26 * density);
        tab.addView(icon, new LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setTextColor(NORMAL_COLOR);
        tab.addView(label);
        // Read before the icon is added, so the first tab gets 0; the click listener keeps this
        // value.
        int position = icons.size();
        tab.setOnClickListener(v -> setCurrentItem(position));
        icons.add(icon);
        labels.add(label);
        // Width 0 with weight 1 splits the bar evenly among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        // Reselecting the current tab does nothing and calls no listener; out-of-range positions,
        // including any given before tabs are added, are ignored.
        if (position == currentItem || position < 0 || position >= icons.size()) {
            return;
        }
        currentItem = position;
        for (int i = 0; i < icons.size(); i++) {
            LottieAnimationView icon = icons.get(i);
            if (i == position) {
                icon.playAnimation();
            } else {
                // Other icons are stopped and rewound to their first frame.
                icon.cancelAnimation();
                icon.setProgress(0f);
            }
            labels.get(i).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (onTabSelectedListener != null) {
            // Called after the icons and labels are updated, and only for an actual change.
            onTabSelectedListener.onTabSelected(position);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }
}
