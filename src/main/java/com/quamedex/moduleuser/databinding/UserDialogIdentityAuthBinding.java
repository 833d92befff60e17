/*
 * Wraps a FrameLayout-rooted tree from the user_dialog_identity_auth layout in typed references to
 * a Button, an ImageView and three TextViews. inflate creates the tree and forwards it to bind.
 * bind also accepts a tree inflated elsewhere, provided its root is a FrameLayout holding all five
 * ids; otherwise it throws before any object is built.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;

public final class UserDialogIdentityAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btGoUse;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvUseThreshold;

  /**
   * Only bind calls this private constructor, after all five views were found, so none of the
   * public fields is ever null.
   */
  private UserDialogIdentityAuthBinding(@NonNull FrameLayout rootView, @NonNull Button btGoUse,
      @NonNull ImageView ivClose, @NonNull TextView tvExpire, @NonNull TextView tvMoney,
      @NonNull TextView tvUseThreshold) {
    this.rootView = rootView;
    this.btGoUse = btGoUse;
    this.ivClose = ivClose;
    this.tvExpire = tvExpire;
    this.tvMoney = tvMoney;
    this.tvUseThreshold = tvUseThreshold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the root is added
    // with addView, which appends it after the parent's existing children.
    View root = inflater.inflate(R.layout.user_dialog_identity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogIdentityAuthBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.bt_go_use;
      Button btGoUse = (Button) rootView.findViewById(id);
      if (btGoUse == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = (TextView) rootView.findViewById(id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_use_threshold;
      TextView tvUseThreshold = (TextView) rootView.findViewById(id);
      if (tvUseThreshold == null) {
        break missingId;
      }

      return new UserDialogIdentityAuthBinding((FrameLayout) rootView, btGoUse, ivClose, tvExpire,
          tvMoney, tvUseThreshold);
    }
    // Worked case: if tv_expire is absent, the lookups for bt_go_use and iv_close succeed and id
    // is left at tv_expire, so the message names that id; tv_money and tv_use_threshold are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
