package com.quamedex.libcommon.widget.titilebar;

import android.view.View;

/**
 * The one listener of {@link TitleBar}; the other listener names in this package are typealiases
 * of it (TitleBarListeners.kt). Every method has an empty default, so a caller overrides only the
 * clicks it handles. The left icon calls onLeftClick, onBackClick, onLeftBtnClick and onClick; the
 * title calls onTitleClick and onCenterClick; the right view calls onRightClick.
 */
public interface TitleBarClickListener {
    default void onLeftClick(View v) {
    }

    default void onBackClick(View v) {
    }

    default void onLeftBtnClick(View v) {
    }

    default void onClick(View v) {
    }

    default void onTitleClick(View v) {
    }

    default void onCenterClick(View v) {
    }

    default void onRightClick(View v) {
    }
}
