/*
 * Binds the user_activity_modify_phone_appeal_first layout to typed view fields. The inflate
 * overloads create the hierarchy and route its root into bind, which looks up six ids in a fixed
 * order and throws a NullPointerException naming the first one missing. Only a fully resolved
 * layout produces an instance.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLEditText;

public final class UserActivityModifyPhoneAppealFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etRealName;

  /**
   * A BLEditText rather than a plain EditText. The layout must declare that widget type for
   * et_reason, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BLEditText etReason;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TitleBar titleBar;

  /**
   * btNext is found and passed in by bind but not kept in a field, so the layout must still
   * contain bt_next.
   */
  private UserActivityModifyPhoneAppealFirstBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull EditText etIdCard, @NonNull EditText etRealName,
      @NonNull BLEditText etReason, @NonNull ImageView ivUpload, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etRealName = etRealName;
    this.etReason = etReason;
    this.ivUpload = ivUpload;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityModifyPhoneAppealFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityModifyPhoneAppealFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_modify_phone_appeal_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityModifyPhoneAppealFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      // These ids mix camelCase into their names (et_idCard, et_realName), and the lookup must
      // match the layout's spelling exactly.
      id = R.id.et_idCard;
      EditText etIdCard = rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_realName;
      EditText etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.et_reason;
      BLEditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserActivityModifyPhoneAppealFirstBinding((LinearLayout) rootView, btNext, etIdCard,
          etRealName, etReason, ivUpload, titleBar);
    }
    // Example: if bt_next and et_idCard exist but et_realName does not, id is R.id.et_realName and
    // the message ends with a name such as package:id/et_realName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
