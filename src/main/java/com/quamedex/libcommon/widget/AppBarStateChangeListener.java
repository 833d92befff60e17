/*
 * Turns the app bar's vertical offset into one of three states. It calls onStateChanged only when
 * the new state differs from the last one, so subclasses get one callback per change instead of
 * one per scroll frame.
 */
package com.quamedex.libcommon.widget;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset between the two ends reports nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(layout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(layout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(layout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(@NonNull AppBarLayout appBarLayout, @NonNull State state);


}
