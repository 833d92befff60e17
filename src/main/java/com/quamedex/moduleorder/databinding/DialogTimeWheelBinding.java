/*
 * Wraps the dialog_time_wheel layout, whose BLLinearLayout root holds cancel and ok texts plus
 * three WheelView pickers for day, hour and minute. inflate creates the tree and passes it to
 * bind, which resolves all five ids, stops at the first one missing and otherwise builds the
 * binding that getRoot and the public fields expose.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.wheel.view.WheelView;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogTimeWheelBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final WheelView dayWheel;

    @NonNull
    public final WheelView hourWheel;

    @NonNull
    public final WheelView minuteWheel;

    @NonNull
    public final TextView okText;

    /**
     * The parameter order (root, cancel, ok, then the three wheels) differs from the field
     * declaration order, so a call must follow this signature, as bind does, not the field list.
     */
    private DialogTimeWheelBinding(@NonNull BLLinearLayout rootView, @NonNull TextView cancelText,
            @NonNull TextView okText, @NonNull WheelView dayWheel, @NonNull WheelView hourWheel,
            @NonNull WheelView minuteWheel) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.okText = okText;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimeWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params during inflation; attaching happens through addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_time_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimeWheelBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run cancel, ok, day, hour, minute; if both wv_hour and wv_minute are absent, id
        // still holds wv_hour when the break fires, so that is the name reported.
        missingId: {
            id = R.id.tv_cancel;
            TextView cancelText = (TextView) rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okText = (TextView) rootView.findViewById(id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.wv_day;
            WheelView dayWheel = (WheelView) rootView.findViewById(id);
            if (dayWheel == null) {
                break missingId;
            }

            id = R.id.wv_hour;
            WheelView hourWheel = (WheelView) rootView.findViewById(id);
            if (hourWheel == null) {
                break missingId;
            }

            id = R.id.wv_minute;
            WheelView minuteWheel = (WheelView) rootView.findViewById(id);
            if (minuteWheel == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a BLLinearLayout; any other
            // class throws ClassCastException here instead of the missing-view error below.
            return new DialogTimeWheelBinding((BLLinearLayout) rootView, cancelText, okText, dayWheel, hourWheel,
                    minuteWheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
