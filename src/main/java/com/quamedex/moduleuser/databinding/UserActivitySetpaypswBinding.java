/*
 * Binds the pay password layout: an EditText for the password, an ImageView, a Switch, a title bar
 * and two TextViews, under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind looks up six views in order, throws on the first absent one, and otherwise returns a
 * binding holding all six.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivitySetpaypswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPayPsw;

  @NonNull
  public final ImageView ivPwd;

  /**
   * Declared as the platform Switch, so the layout element with id sw_hide_psw must be a Switch or
   * a subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch swHidePsw;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSure;

  /**
   * Private so that bind, after it has found every view, is the only caller.
   */
  private UserActivitySetpaypswBinding(@NonNull LinearLayout rootView, @NonNull EditText etPayPsw,
      @NonNull ImageView ivPwd, @NonNull Switch swHidePsw, @NonNull TitleBar titleBar,
      @NonNull TextView tvMsg, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etPayPsw = etPayPsw;
    this.ivPwd = ivPwd;
    this.swHidePsw = swHidePsw;
    this.titleBar = titleBar;
    this.tvMsg = tvMsg;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySetpaypswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySetpaypswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only provides layout parameters.
    // addView attaches afterwards, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_setpaypsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySetpaypswBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // et_pay_psw is checked first, so if both it and tv_sure were absent, the error would name
    // et_pay_psw.
    missingId: {
      id = R.id.et_pay_psw;
      EditText etPayPsw = rootView.findViewById(id);
      if (etPayPsw == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = rootView.findViewById(id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.sw_hide_psw;
      Switch swHidePsw = rootView.findViewById(id);
      if (swHidePsw == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new UserActivitySetpaypswBinding((LinearLayout) rootView, etPayPsw, ivPwd, swHidePsw,
          titleBar, tvMsg, tvSure);
    }
    // The message ends with the full name of the first absent id, such as one ending in
    // id/tv_sure. The root is also cast to LinearLayout above, so a different top element fails
    // before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
