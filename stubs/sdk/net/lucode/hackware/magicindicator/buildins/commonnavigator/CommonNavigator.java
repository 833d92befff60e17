// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry):
// builds one title view per adapter item in a horizontal strip (shared evenly in adjust mode,
// scrollable otherwise) with the adapter's indicator under it, tracks the selected index, and
// passes the pager's events on to the titles and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * Creates its scroll view and title strip in the constructor, and rebuilds the titles and
 * indicator right away whenever the adapter, the adjust mode or the adapter's data change. The
 * library instead builds its views only once the navigator is attached to a MagicIndicator, and in
 * adjust mode uses a layout without a scroll view. Each layout pass records every title's bounds
 * for the indicator, and pager events update the selection, the titles' enter and leave shares,
 * and the scroll position.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int selectedIndex;
    private float lastOffsetSum;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        rebuild();
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void notifyDataSetChanged() {
        rebuild();
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        titles.clear();
        positions.clear();
        if (indicator != null) {
            content.removeView((View) indicator);
            indicator = null;
        }
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        titleContainer.getLayoutParams().width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            selectedIndex = Math.min(Math.max(selectedIndex, 0), count - 1);
            settle(selectedIndex);
            titles.get(selectedIndex).onSelected(selectedIndex, count);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (IPagerTitleView title : titles) {
            View view = (View) title;
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            if (title instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) title;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
        scrollTo(selectedIndex, 0f);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        float offsetSum = position + positionOffset;
        boolean leftToRight = lastOffsetSum <= offsetSum;
        lastOffsetSum = offsetSum;
        if (positionOffset == 0f || position + 1 >= count) {
            settle(position);
        } else {
            // Swiping right the page at position leaves and the next one enters; swiping left the
            // roles swap and the share runs from the other end.
            int leaving = leftToRight ? position : position + 1;
            int entering = leftToRight ? position + 1 : position;
            float percent = leftToRight ? positionOffset : 1f - positionOffset;
            for (int i = 0; i < count; i++) {
                if (i == leaving) {
                    titles.get(i).onLeave(i, count, percent, leftToRight);
                } else if (i == entering) {
                    titles.get(i).onEnter(i, count, percent, leftToRight);
                } else {
                    titles.get(i).onLeave(i, count, 1f, leftToRight);
                }
            }
        }
        scrollTo(position, positionOffset);
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (position < 0 || position >= count) {
            return;
        }
        if (selectedIndex != position && selectedIndex < count) {
            titles.get(selectedIndex).onDeselected(selectedIndex, count);
        }
        selectedIndex = position;
        titles.get(position).onSelected(position, count);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /** The page at position is fully shown: it has entered, every other title has left. */
    private void settle(int position) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onEnter(i, count, 1f, true);
            } else {
                titles.get(i).onLeave(i, count, 1f, true);
            }
        }
    }

    /** Keeps the title at position (moving toward the next) at scrollPivotX of the width. */
    private void scrollTo(int position, float positionOffset) {
        if (adjustMode || positions.isEmpty() || position < 0 || position >= positions.size()) {
            return;
        }
        int next = Math.min(position + 1, positions.size() - 1);
        float center = positions.get(position).horizontalCenter()
                + (positions.get(next).horizontalCenter() - positions.get(position).horizontalCenter()) * positionOffset;
        scrollView.scrollTo((int) (center - getWidth() * scrollPivotX), 0);
    }
}
