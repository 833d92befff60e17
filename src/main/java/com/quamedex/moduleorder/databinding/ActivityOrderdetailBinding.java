/*
 * Binds R.layout.activity_orderdetail the same way as the order-success binding. inflate inflates
 * the layout and may attach the root, then bind looks up 16 required ids in a fixed nested order
 * and throws naming the first one missing. The constructor keeps 9 of those views, plus the root,
 * as public final fields, and getRoot returns the RelativeLayout root.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.ShadowLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLTextView;

/**
 * Fields are final and set only by the private constructor, so a binding exists only after all 16
 * lookups succeed.
 */
public final class ActivityOrderdetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.ll_comment. tvComment is a separate lookup and field.
     */
    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llComplaintCancel;

    @NonNull
    public final LinearLayout llOrderCancel;

    @NonNull
    public final LinearLayout llReletAndstartgame;

    /**
     * Bound from R.id.ll_reorder2. The only reorder text field kept is tvReorder3; tv_reorder1 and
     * tv_reorder2 are checked but not stored.
     */
    @NonNull
    public final LinearLayout llReorder2;

    @NonNull
    public final LinearLayout llScanCode;

    /**
     * Bound from the camelCase id R.id.titleBar, not the title_bar id the order-success binding
     * uses.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final BLTextView tvComment;

    @NonNull
    public final BLTextView tvReorder3;

    /**
     * Receives the root plus 16 views, in bind's order. Seven of them are accepted but not stored:
     * appBar, recommend1, shadowLayout, tvReorder1, tvReorder2, tvScanCodeLogin and tvStartGame.
     */
    private ActivityOrderdetailBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull LinearLayout llComment,
            @NonNull LinearLayout llComplaintCancel, @NonNull LinearLayout llOrderCancel,
            @NonNull LinearLayout llReletAndstartgame, @NonNull LinearLayout llReorder2,
            @NonNull LinearLayout llScanCode, @NonNull LinearLayout recommend1,
            @NonNull ShadowLayout shadowLayout, @NonNull TitleBar titleBar,
            @NonNull BLTextView tvComment, @NonNull BLTextView tvReorder1,
            @NonNull BLTextView tvReorder2, @NonNull BLTextView tvReorder3,
            @NonNull BLTextView tvScanCodeLogin, @NonNull BLTextView tvStartGame) {
        this.rootView = rootView;
        this.llComment = llComment;
        this.llComplaintCancel = llComplaintCancel;
        this.llOrderCancel = llOrderCancel;
        this.llReletAndstartgame = llReletAndstartgame;
        this.llReorder2 = llReorder2;
        this.llScanCode = llScanCode;
        this.titleBar = titleBar;
        this.tvComment = tvComment;
        this.tvReorder3 = tvReorder3;
    }

    /**
     * Each non-null lookup lets control move into the next if, and the constructor runs only at
     * depth 16. Any null falls through to the throw, with id still holding the failed lookup.
     * Example: if ll_scanCode is absent, six lookups pass, id is R.id.ll_scanCode, and the message
     * ends with id/ll_scanCode.
     */
    @NonNull
    public static ActivityOrderdetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.app_bar;
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar != null) {
            id = R.id.ll_comment;
            LinearLayout llComment = rootView.findViewById(id);
            if (llComment != null) {
                id = R.id.ll_complaint_cancel;
                LinearLayout llComplaintCancel = rootView.findViewById(id);
                if (llComplaintCancel != null) {
                    id = R.id.ll_order_cancel;
                    LinearLayout llOrderCancel = rootView.findViewById(id);
                    if (llOrderCancel != null) {
                        id = R.id.ll_reletAndStartgame;
                        LinearLayout llReletAndstartgame = rootView.findViewById(id);
                        if (llReletAndstartgame != null) {
                            id = R.id.ll_reorder2;
                            LinearLayout llReorder2 = rootView.findViewById(id);
                            if (llReorder2 != null) {
                                id = R.id.ll_scanCode;
                                LinearLayout llScanCode = rootView.findViewById(id);
                                if (llScanCode != null) {
                                    // The id is recommend but the local is named recommend1. It is
                                    // required here and then dropped by the constructor.
                                    id = R.id.recommend;
                                    LinearLayout recommend1 = rootView.findViewById(id);
                                    if (recommend1 != null) {
                                        id = R.id.shadow_layout;
                                        ShadowLayout shadowLayout = rootView.findViewById(id);
                                        if (shadowLayout != null) {
                                            id = R.id.titleBar;
                                            TitleBar titleBar = rootView.findViewById(id);
                                            if (titleBar != null) {
                                                id = R.id.tv_comment;
                                                BLTextView tvComment = rootView.findViewById(id);
                                                if (tvComment != null) {
                                                    id = R.id.tv_reorder1;
                                                    BLTextView tvReorder1 = rootView.findViewById(id);
                                                    if (tvReorder1 != null) {
                                                        id = R.id.tv_reorder2;
                                                        BLTextView tvReorder2 = rootView.findViewById(id);
                                                        if (tvReorder2 != null) {
                                                            id = R.id.tv_reorder3;
                                                            BLTextView tvReorder3 = rootView.findViewById(id);
                                                            if (tvReorder3 != null) {
                                                                id = R.id.tv_scanCodeLogin;
                                                                BLTextView tvScanCodeLogin = rootView.findViewById(id);
                                                                if (tvScanCodeLogin != null) {
                                                                    id = R.id.tv_startGame;
                                                                    BLTextView tvStartGame = rootView.findViewById(id);
                                                                    if (tvStartGame != null) {
                                                                        // The cast runs only after all lookups pass, so a
                                                                        // root that is not a RelativeLayout throws
                                                                        // ClassCastException instead of the missing-view
                                                                        // exception.
                                                                        return new ActivityOrderdetailBinding((RelativeLayout) rootView, appBar, llComment, llComplaintCancel, llOrderCancel, llReletAndstartgame, llReorder2, llScanCode, recommend1, shadowLayout, titleBar, tvComment, tvReorder1, tvReorder2, tvReorder3, tvScanCodeLogin, tvStartGame);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failed id to its resource name for the message. An id unknown to these
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, not the parent, so that root is what reaches
        // bind. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_orderdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root captured in bind.
        return this.rootView;
    }
}
