/*
 * Gives typed access to views of the dialog_shop_red_package layout. inflate builds the layout and
 * passes its root to bind. bind requires five ids and throws at the first one missing. The
 * constructor keeps only flBg, closeImage and rv; flMiddle and tvName are checked for existence,
 * then dropped.
 */
package com.quamedex.moduleshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleshop.R;

public final class DialogShopRedPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Comes from R.id.iv_close through the ivClose parameter.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView rv;

  /**
   * flMiddle and tvName are accepted but not stored, so callers cannot reach them through the
   * binding.
   */
  private DialogShopRedPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBg, @NonNull FrameLayout flMiddle, @NonNull ImageView ivClose,
      @NonNull RecyclerView rv, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.closeImage = ivClose;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shop_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopRedPackageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each break lands at the throw with id still set to the failed lookup. For example, if
    // fl_middle is missing after fl_bg was found, the message names fl_middle.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.fl_middle;
      FrameLayout flMiddle = rootView.findViewById(id);
      if (flMiddle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. flBg and flMiddle share a type, so their
      // order is not checked by the compiler.
      return new DialogShopRedPackageBinding((RelativeLayout) rootView, flBg, flMiddle, ivClose, rv,
          tvName);
    }
    // No binding is returned on this path, so callers never see a partly filled one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
