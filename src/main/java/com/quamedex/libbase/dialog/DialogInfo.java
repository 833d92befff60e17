package com.quamedex.libbase.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quamedex.libbase.base.QuameDexAppDialogFragment;

public class DialogInfo {
    /**
     * Delay in milliseconds before this dialog is shown once it is picked from the queue; 1500 by
     * default.
     */
    private int delay = 1500;
    @Nullable
    private final FragmentActivity activity;
    private final QuameDexAppDialogFragment<?> fragment;
    /**
     * Smaller values are shown first, and a smaller value than the shown dialog's preempts it.
     */
    private final int priority;

    public DialogInfo(@Nullable FragmentActivity activity, QuameDexAppDialogFragment<?> fragment, int priority) {
        this.activity = activity;
        this.fragment = fragment;
        this.priority = priority;
    }

    public QuameDexAppDialogFragment<?> getFragment() {
        return fragment;
    }

    @Nullable
    public FragmentActivity getActivity() {
        return activity;
    }

    public int getPriority() {
        return priority;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
