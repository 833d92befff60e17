package com.quamedex.libcommon.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract between the wheel and its data. Items are asked for by index in 0..getItemsCount()-1. A
 * passed convertView is a recycled view, so implementations must rebind all its content, not just
 * fill new views.
 */
public interface WheelAdapter {

    /**
     * Gets a view for an item at specified position
     *
     * @param index       the item position
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    public View getView(int index, View convertView, ViewGroup parent);

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a view for specified item
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty item View
     */
    public View getEmptyView(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered
     *
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

}
