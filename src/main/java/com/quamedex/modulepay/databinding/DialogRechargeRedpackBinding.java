/*
 * Binds the dialog_recharge_redpack layout, whose root is a FrameLayout, to five required views: a
 * background frame, a close icon, a RecyclerView and two text views. inflate produces the root,
 * and bind looks up each view, returning an instance only when none is missing. Otherwise bind
 * throws with the absent ID's name.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulepay.R;

public final class DialogRechargeRedpackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGotoRedpack;

  private DialogRechargeRedpackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvList, @NonNull TextView tvCount,
      @NonNull TextView tvGotoRedpack) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvCount = tvCount;
    this.tvGotoRedpack = tvGotoRedpack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static DialogRechargeRedpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the inflated view, not parent, reaches bind. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_recharge_redpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeRedpackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order fl_bg, iv_close, rv_list, tv_count, tv_goto_redpack decides which ID is reported
    // when several are absent: the first one in this order.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_goto_redpack;
      TextView tvGotoRedpack = rootView.findViewById(id);
      if (tvGotoRedpack == null) {
        break missingId;
      }

      // Views are stored as found, with no listeners, adapter or text set. Configuring them is
      // left to whoever holds the binding.
      return new DialogRechargeRedpackBinding((FrameLayout) rootView, flBg, ivClose, rvList,
          tvCount, tvGotoRedpack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
