/*
 * Binds the user_activity_phone_modify layout to its code field, title bar, appeal text, get-code
 * text and phone text, rooted in a LinearLayout. inflate delegates to bind, which checks seven IDs
 * in order, starting with btn_modity, and throws for the first one missing.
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
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public final class UserActivityPhoneModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView appeal;

  /**
   * The BLTextView bound at tv_get_code. The fields code, appeal and phone map to et_code,
   * tv_appeal and tv_phone.
   */
  @NonNull
  public final BLTextView getCode;

  @NonNull
  public final TextView phone;

  private UserActivityPhoneModifyBinding(@NonNull LinearLayout rootView,
      @NonNull BLButton btnModity, @NonNull EditText code, @NonNull TitleBar titleBar,
      @NonNull TextView appeal, @NonNull TextView codeName, @NonNull BLTextView getCode,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.code = code;
    this.titleBar = titleBar;
    this.appeal = appeal;
    this.getCode = getCode;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPhoneModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPhoneModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_phone_modify, parent, false);
    // addView runs only after the layout was inflated detached, so the returned root is the
    // inflated layout rather than the parent. parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPhoneModifyBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: if both et_code and tv_phone are missing, the message
    // names et_code because it is checked first.
    missingId: {
      id = R.id.btn_modity;
      BLButton btnModity = rootView.findViewById(id);
      if (btnModity == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appeal;
      TextView appeal = rootView.findViewById(id);
      if (appeal == null) {
        break missingId;
      }

      id = R.id.tv_code_name;
      TextView codeName = rootView.findViewById(id);
      if (codeName == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      BLTextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // Every local here is non-null, since a failed null check above would have left the block.
      // The root cast requires a LinearLayout root.
      return new UserActivityPhoneModifyBinding((LinearLayout) rootView, btnModity, code, titleBar,
          appeal, codeName, getCode, phone);
    }
    // The message names the resource, such as one ending in id/tv_code_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
