/*
 * Wraps the dialog_relet_order layout, a LinearLayout root holding a set of TextViews, so callers
 * reach its views through typed fields instead of repeated lookups. inflate builds the view tree
 * and hands it to bind, which resolves every required id, casts each view and passes them all to
 * the private constructor; getRoot then returns that same root. The references never change after
 * construction, and a layout lacking any looked-up id fails inside bind rather than later at first
 * use.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

public final class DialogReletOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView finalMoneyText;

    @NonNull
    public final TextView okText;

    @NonNull
    public final TextView rentMoneyText;

    @NonNull
    public final TextView shfsText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView zoneServiceText;

    /**
     * Called only from bind after every lookup has succeeded, so no argument reaching this
     * constructor is null.
     */
    private DialogReletOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView bzMoneyText,
            @NonNull TextView cancelText, @NonNull TextView finalMoneyText, @NonNull TextView okText,
            @NonNull TextView redMoneyText, @NonNull TextView rentMoneyText, @NonNull TextView shfsText,
            @NonNull TextView szText, @NonNull TextView timeText, @NonNull BLTextView titleText,
            @NonNull TextView xtText, @NonNull TextView zoneServiceText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.finalMoneyText = finalMoneyText;
        this.okText = okText;
        this.rentMoneyText = rentMoneyText;
        this.shfsText = shfsText;
        this.timeText = timeText;
        this.zoneServiceText = zoneServiceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view given to bind, typed as LinearLayout because bind cast it on the
        // way in.
        return rootView;
    }

    @NonNull
    public static DialogReletOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; the addView below attaches it only when asked. If
        // attachToParent is true while parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_relet_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReletOrderBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break from any check skips the return and falls to the error path with id still
        // holding the id that failed; ids are checked in alphabetical order of their names, so if
        // both tv_ok and tv_time are missing the message names tv_ok.
        missingId: {
            id = R.id.tv_bz_money;
            // A view found under this id but of another class makes the cast throw
            // ClassCastException before the null check runs, and that exception carries no
            // resource name.
            TextView bzMoneyText = (TextView) rootView.findViewById(id);
            if (bzMoneyText == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = (TextView) rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_final_money;
            TextView finalMoneyText = (TextView) rootView.findViewById(id);
            if (finalMoneyText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okText = (TextView) rootView.findViewById(id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.tv_red_money;
            TextView redMoneyText = (TextView) rootView.findViewById(id);
            if (redMoneyText == null) {
                break missingId;
            }

            id = R.id.tv_rent_money;
            TextView rentMoneyText = (TextView) rootView.findViewById(id);
            if (rentMoneyText == null) {
                break missingId;
            }

            id = R.id.tv_shfs;
            TextView shfsText = (TextView) rootView.findViewById(id);
            if (shfsText == null) {
                break missingId;
            }

            id = R.id.tv_sz;
            TextView szText = (TextView) rootView.findViewById(id);
            if (szText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = (TextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The title is cast to BLTextView, so the layout must declare that class or a subclass
            // for tv_title, not a plain TextView.
            BLTextView titleText = (BLTextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_xt;
            TextView xtText = (TextView) rootView.findViewById(id);
            if (xtText == null) {
                break missingId;
            }

            id = R.id.tv_zone_servce;
            TextView zoneServiceText = (TextView) rootView.findViewById(id);
            if (zoneServiceText == null) {
                break missingId;
            }

            // Reached only when all twelve ids resolved, including ones with no public field, so
            // the layout must keep every one of them; the root cast throws ClassCastException if
            // the layout's top element is not a LinearLayout.
            return new DialogReletOrderBinding((LinearLayout) rootView, bzMoneyText, cancelText, finalMoneyText,
                    okText, redMoneyText, rentMoneyText, shfsText, szText, timeText, titleText, xtText,
                    zoneServiceText);
        }
        // getResourceName yields the package:type/entry form, so a missing tv_cancel gives a
        // message ending in id/tv_cancel, thrown to the caller as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
