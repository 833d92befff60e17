/*
 * Draws a vertical picker from a detached LinearLayout of the adapter's item views. onMeasure
 * fills it with the five items around currentItem to size the wheel. onDraw rebuilds it for the
 * visible range and translates the canvas so currentItem sits in the centre band. WheelScroller
 * feeds pixel deltas to doScroll, which moves currentItem and keeps the leftover in
 * scrollingOffset until justification and onFinished bring it to zero. itemHeight is cached from
 * the first child until the adapter or its data is invalidated.
 */
package com.quamedex.libcommon.widget.wheel.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quamedex.libcommon.widget.wheel.adapter.WheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker. The adapter's item views stand in a column (a LinearLayout that is not
 * attached to the window) that is drawn with the current item centred between two lines, five
 * items high. Dragging and flinging ({@link WheelScroller}) scroll it; it always settles on a
 * whole item and stops at the first and last. Listeners hear when the current item changes, when
 * scrolling starts and finishes, and when an item other than the current one is tapped.
 */
public class WheelView extends View {
    /**
     * The measured height is five item heights and the fallback item height is a fifth of the
     * view. The range onDraw rebuilds comes from the real height instead.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final ViewRecycler recycler = new ViewRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();
    private final Paint linePaint = new Paint();
    private WheelScroller scroller;
    private WheelAdapter viewAdapter;
    private LinearLayout itemsLayout;
    /** Position of the item whose view is the first child of itemsLayout. */
    private int firstItem;
    private int currentItem;
    private int itemHeight;
    /** How far, in pixels, the items are drawn below their resting place. */
    private int scrollingOffset;
    /**
     * Pairs the started and finished callbacks, and lets a touch-up without scrolling count as a
     * tap.
     */
    private boolean scrollingPerformed;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    private final WheelScroller.ScrollListener scrollListener = new WheelScroller.ScrollListener() {
        @Override
        public void onScroll(int delta) {
            doScroll(delta);
            int height = getHeight();
            // At either end doScroll lets the offset grow. Capping it at one view height (300
            // becomes 250 on a 250 px wheel) and stopping the scroller keeps the items in sight.
            if (Math.abs(scrollingOffset) > height) {
                scrollingOffset = scrollingOffset > 0 ? height : -height;
                scroller.stopScroll();
            }
        }

        @Override
        public void onStarted() {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(WheelView.this);
            }
        }

        @Override
        public void onJustify() {
            // Scrolls the rest of the way onto the nearest whole item.
            if (Math.abs(scrollingOffset) > 1) {
                scroller.smoothScrollBy(scrollingOffset, 0);
            }
        }

        @Override
        public void onFinished() {
            if (scrollingPerformed) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
                scrollingPerformed = false;
            }
            // Zeroed even when onJustify left up to one pixel unscrolled, so every scroll ends
            // with the items exactly at rest.
            scrollingOffset = 0;
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new WheelScroller(context, scrollListener);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Clearing caches drops the old adapter's views and the cached item height; requestLayout
        // makes onMeasure size the wheel from the new items.
        invalidateWheel(true);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** This wheel stops at its first and last item; it does not wrap around. */
    public boolean isCyclic() {
        return false;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void setCurrentItemInternal(int index) {
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    private void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycler.clearViews();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
            itemHeight = 0;
        } else if (itemsLayout != null) {
            // A filter that accepts nothing recycles every view but keeps itemHeight, so the next
            // draw rebuilds the items from the changed data.
            recycler.recycleItems(itemsLayout, firstItem, index -> false);
        }
        invalidate();
    }

    private int getItemHeight() {
        // With no child the fifth of the view (50 on a 250 px view) is returned uncached. It is 0
        // before the view has a height, which doScroll, rebuildItems and onTouchEvent treat as
        // nothing to do.
        if (itemHeight == 0 && itemsLayout != null && itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return itemHeight != 0 ? itemHeight : getHeight() / VISIBLE_ITEMS;
    }

    /**
     * Moves the items by delta pixels. Each whole item (or more than half of one) passed makes the
     * next item current; what is left stays in scrollingOffset. At either end the offset keeps
     * growing instead, and onJustify brings it back.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = itemCount();
        if (itemHeight == 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        // With itemHeight 50, ten items and currentItem 3, a delta of 80 gives passed 1, pos 2 and
        // rest 30. Since 30 is over half an item, pos becomes 1 and passed 2, so item 1 turns
        // current and the offset ends at 80 - 100 = -20.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        int rest = scrollingOffset % itemHeight;
        if (Math.abs(rest) <= itemHeight / 2) {
            rest = 0;
        }
        // From currentItem 1, a delta of 120 gives pos -1, so pos becomes 0 and passed 1, leaving
        // an offset of 70 that is drawn as overscroll.
        if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        } else if (pos > 0 && rest > 0) {
            pos--;
            passed++;
        } else if (pos < count - 1 && rest < 0) {
            pos++;
            passed--;
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItemInternal(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - passed * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildViewForMeasuring();
        int width = measureItems(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getMode(widthMeasureSpec));
        // Asks for five item heights, for example 240 for 48 px items; resolveSize lets an exact
        // or smaller at-most height from the parent win.
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Fills itemsLayout with the items around the current one, to measure them. */
    private void buildViewForMeasuring() {
        if (itemsLayout != null) {
            recycler.recycleItems(itemsLayout, firstItem, index -> false);
        } else {
            createItemsLayout();
        }
        int half = VISIBLE_ITEMS / 2;
        // Goes downward and inserts each view at index 0, so the children end in ascending order
        // and firstItem is the last position that got a view.
        for (int i = currentItem + half; i >= currentItem - half; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }
    }

    private int measureItems(int widthSize, int mode) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first pass is unconstrained to learn the widest item; the second fixes the layout to
        // the chosen width so each child is measured against it.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = widthSize;
        if (mode != MeasureSpec.EXACTLY) {
            width = Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return width;
    }

    private void layoutItems() {
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (itemsLayout != null) {
            layoutItems();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemCount() == 0) {
            return;
        }
        // When the set of item views changed, they are measured and laid out again at the view's
        // current width before drawing.
        if (rebuildItems()) {
            measureItems(getWidth(), MeasureSpec.EXACTLY);
            layoutItems();
        }
        int itemHeight = getItemHeight();
        // With itemHeight 50, height 250, currentItem 5 and firstItem 2, top is 150 + (50 - 250) /
        // 2 = 50. The current child, at 150 in the layout, is drawn from 100 to 150, between the
        // lines at 125 ± 25.
        int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
        canvas.save();
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    /**
     * Recycles the views that left the visible range and adds views for the items that entered
     * it. Returns true when the layout's items changed, so it has to be measured again.
     */
    private boolean rebuildItems() {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            return false;
        }
        int rangeFirst = currentItem;
        int rangeCount = 1;
        // Adds one item on each side until the range covers the height. With 50 px items on a 250
        // px view it stops at five, currentItem - 2 to currentItem + 2.
        while (rangeCount * itemHeight < getHeight()) {
            rangeFirst--;
            rangeCount += 2;
        }
        // An offset reveals part of one more item, above when it is positive, plus any whole items
        // it spans. An offset of 70 makes the range currentItem - 4 to currentItem + 2.
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                rangeFirst--;
            }
            rangeCount++;
            int extra = scrollingOffset / itemHeight;
            rangeFirst -= extra;
            rangeCount += Math.abs(extra);
        }
        final int first = rangeFirst;
        final int last = rangeFirst + rangeCount - 1;

        boolean updated;
        if (itemsLayout != null) {
            // Views outside first to last are recycled and the result becomes firstItem; if it
            // moved, the layout must be measured again.
            int kept = recycler.recycleItems(itemsLayout, firstItem,
                    index -> index >= first && index <= last);
            updated = firstItem != kept;
            firstItem = kept;
        } else {
            createItemsLayout();
            updated = true;
        }
        if (!updated) {
            updated = firstItem != first || itemsLayout.getChildCount() != rangeCount;
        }
        // When the kept views start inside the range, views for the missing earlier positions are
        // inserted on top one by one. Otherwise firstItem is set to first and the loop below
        // appends from there.
        if (firstItem > first && firstItem <= last) {
            for (int i = firstItem - 1; i >= first; i--) {
                if (!addViewItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            firstItem = first;
        }
        // Positions without a view (before 0) move firstItem on, so it keeps naming the first child.
        int newFirst = firstItem;
        for (int i = itemsLayout.getChildCount(); i < rangeCount; i++) {
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                newFirst++;
            }
        }
        firstItem = newFirst;
        return updated;
    }

    private void createItemsLayout() {
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view == null) {
            return false;
        }
        if (first) {
            itemsLayout.addView(view, 0);
        } else {
            itemsLayout.addView(view);
        }
        return true;
    }

    /** The adapter's view for index, or its empty view for a position outside the items. */
    private View getItemView(int index) {
        int count = itemCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            // Each adapter call gets the recycler's spare view of its kind to reuse. With no
            // items, null is returned, which addViewItem reports as false.
            return viewAdapter.getEmptyView(recycler.getEmptyItem(), itemsLayout);
        }
        return viewAdapter.getView(index, recycler.getItem(), itemsLayout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored while the wheel is disabled, empty or without an item
        // height.
        if (!isEnabled() || itemCount() == 0 || getItemHeight() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the finger moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!scrollingPerformed) {
                    // The tapped item: its distance from the centre, rounded to whole items.
                    int distance = (int) event.getY() - getHeight() / 2;
                    // On a 250 px wheel with 50 px items, a tap at y 210 gives 85, then 110, so
                    // two items below. A tap at y 10 gives -140 and, as the division truncates,
                    // two items above. Taps within 25 px of the centre hit the current item and
                    // are ignored.
                    distance += (distance > 0 ? 1 : -1) * getItemHeight() / 2;
                    int tapped = currentItem + distance / getItemHeight();
                    if (tapped != currentItem && tapped >= 0 && tapped < itemCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onClicked(this, tapped);
                        }
                    }
                }
                break;
        }
        return scroller.onTouchEvent(event);
    }
}
