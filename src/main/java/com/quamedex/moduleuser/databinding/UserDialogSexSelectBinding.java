/*
 * Wraps a LinearLayout-rooted tree from the user_dialog_sex_select layout in typed references to
 * two TextViews and a WheelView. inflate builds the tree and passes it to bind. bind finds
 * btn_cancel, btn_ok and wv_sex in that order and throws a NullPointerException naming the first
 * missing one.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.wheel.view.WheelView;
import com.quamedex.moduleuser.R;

public final class UserDialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as the WheelView class imported from libcommon, so the layout must use that class or a
   * subclass for wv_sex; bind casts without checking the type first.
   */
  @NonNull
  public final WheelView wvSex;

  private UserDialogSexSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull WheelView wvSex) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.wvSex = wvSex;
  }

  /**
   * Returns the LinearLayout rather than a plain View, so callers can use it as one without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSexSelectBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.wv_sex;
      WheelView wvSex = (WheelView) rootView.findViewById(id);
      if (wvSex == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up by id; it is the view passed in, cast to
      // LinearLayout, and it throws ClassCastException if it is some other type.
      return new UserDialogSexSelectBinding((LinearLayout) rootView, btnCancel, btnOk, wvSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
