package com.quamedex.libcommon.widget.wheel.view;

/**
 * Tells {@link ViewRecycler} which item positions keep their views.
 */
public interface ItemFilter {
    /** True to keep the view of the item at index in the layout. */
    boolean accept(int index);
}
