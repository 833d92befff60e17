package com.quamedex.libcommon.widget;

/**
 * Another name for {@link SimpleTextWatcher}.
 */
public abstract class WatchTextChange extends SimpleTextWatcher {
}
