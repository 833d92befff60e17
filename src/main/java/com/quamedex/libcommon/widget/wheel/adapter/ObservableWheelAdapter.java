/*
 * Keeps the data-set observers that a wheel registers. Unregistering before any registration does
 * nothing.
 */
package com.quamedex.libcommon.widget.wheel.adapter;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

public abstract class ObservableWheelAdapter implements WheelAdapter {

    /**
     * Stays null until the first register call. Duplicates are kept because LinkedList.add accepts
     * them, and remove drops only one occurrence.
     */
    private List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

}
