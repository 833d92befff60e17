/*
 * Binds the user_activity_bindali layout, a LinearLayout with three EditText inputs, a TitleBar,
 * two TextViews and two BLTextView controls. inflate always creates the view unattached, adds it
 * to the parent only on request and then passes it to bind. bind finds each view by id in a fixed
 * order and builds the binding, or throws, naming the first id it could not find.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityBindaliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAliNum;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPayPsw;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAliName;

  /**
   * tvGetCode and tvSure are typed as BLTextView, so the layout must declare those ids with that
   * view class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BLTextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final BLTextView tvSure;

  private UserActivityBindaliBinding(@NonNull LinearLayout rootView, @NonNull EditText etAliNum,
      @NonNull EditText etCode, @NonNull EditText etPayPsw, @NonNull TitleBar titleBar,
      @NonNull TextView tvAliName, @NonNull BLTextView tvGetCode, @NonNull TextView tvPhone,
      @NonNull BLTextView tvSure) {
    this.rootView = rootView;
    this.etAliNum = etAliNum;
    this.etCode = etCode;
    this.etPayPsw = etPayPsw;
    this.titleBar = titleBar;
    this.tvAliName = tvAliName;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBindaliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBindaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added to parent below, so
    // parent must then be given.
    View root = inflater.inflate(R.layout.user_activity_bindali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBindaliBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so on a break it holds the first missing id.
    missingId: {
      id = R.id.et_ali_num;
      EditText etAliNum = rootView.findViewById(id);
      if (etAliNum == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_pay_psw;
      EditText etPayPsw = rootView.findViewById(id);
      if (etPayPsw == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ali_name;
      TextView tvAliName = rootView.findViewById(id);
      if (tvAliName == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      BLTextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      BLTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // the lookups have succeeded.
      return new UserActivityBindaliBinding((LinearLayout) rootView, etAliNum, etCode, etPayPsw,
          titleBar, tvAliName, tvGetCode, tvPhone, tvSure);
    }
    // Builds the message from the resource name of the missing id, for example one ending in
    // id/et_code when that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
