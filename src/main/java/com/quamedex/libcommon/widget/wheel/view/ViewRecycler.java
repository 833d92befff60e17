package com.quamedex.libcommon.widget.wheel.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps views removed from the wheel layout for reuse. Real items and empty items are kept in
 * separate pools.
 */
public class ViewRecycler {
    /** 正常状态下的条目集合 */
    private List<View> itemViews;

    /** 空项目，用于超出范围的位置 */
    private List<View> emptyViews;

    /** 当前的滚轮 */
    private WheelView wheelView;

    /**
     * Constructor
     * @param wheel the wheel view
     */
    public ViewRecycler(WheelView wheel) {
        wheelView = wheel;
    }

    /**
     * Recycles items from specified layout.
     * There are saved only items not included to specified range.
     * All the cached items are removed from original layout.
     *
     * @param layout     the layout containing items to be cached
     * @param firstItem  the number of first item in layout
     * @param filter     the filter of items to keep
     * @return the new value of first item number
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemFilter filter) {
        int index = firstItem;
        // i advances only when a child is kept, because removing a child shifts the next one into
        // slot i. index advances on every pass.
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!filter.accept(index)) {
                View view = layout.getChildAt(i);
                cacheView(view, index);
                layout.removeViewAt(i);
                // firstItem grows only while leading children are removed. Example: firstItem 5,
                // children 5..8, filter keeps 7..8. Items 5 and 6 are removed at i=0 and 7 is
                // returned.
                if (i == 0) {
                    // 序列中第一项
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }
    /**
     * Gets item view
     *
     * @return the cached view
     */
    public View getItem() {
        return pollView(itemViews);
    }

    /**
     * Gets empty item view
     *
     * @return the cached empty view
     */
    public View getEmptyItem() {
        return pollView(emptyViews);
    }

    /**
     * Clears all views
     */
    public void clearViews() {
        if (itemViews != null) itemViews.clear();
        if (emptyViews != null) emptyViews.clear();
    }

    /**
     * Adds views to cache
     *
     * @param view the view to be cached
     * @param index the index of view
     */
    private void cacheView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();
        // On a non-cyclic wheel, positions outside 0..count-1 go to the empty pool. On a cyclic
        // wheel, every view goes to the item pool.
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            // empty view
            emptyViews = appendView(view, emptyViews);
        } else {
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            itemViews = appendView(view, itemViews);
        }
    }

    /**
     * Poll view from the list
     * @param list the list to be polled
     * @return polled view or <code>null</code> if nothing in the list
     */
    private View pollView(List<View> list) {
        // Returns views in the order they were cached. Returns null if the list was never created
        // or is empty.
        if (list != null && list.size() > 0) {
            View view = list.get(0);
            list.remove(0);
            return view;
        }
        return null;
    }

    /**
     * Appends view to list
     * @param view the view to be appended
     * @param list the list to be appended to
     * @return list new list value
     */
    private List<View> appendView(View view, List<View> list) {
        // Pools are created on first use, which is why clearViews checks for null.
        if (list == null) {
            list = new LinkedList<View>();
        }
        list.add(view);
        return list;
    }
}
