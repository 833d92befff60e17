/*
 * Binds the hide-password layout, exposing its password input, a Switch and the title bar. Either
 * inflate overload produces the tree and passes it to bind. bind requires four ids, including
 * tv_msg, before returning a binding; otherwise it throws with the name of the first missing id.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityHidepasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPayword;

  @NonNull
  public final Switch swHidePsw;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityHidepasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPayword, @NonNull Switch swHidePsw, @NonNull TitleBar titleBar,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.etPayword = etPayword;
    this.swHidePsw = swHidePsw;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityHidepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityHidepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still letting parent supply layout params.
    // addView then attaches only on request, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_activity_hidepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityHidepasswordBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Lookups proceed et_payword, sw_hide_psw, title_bar, tv_msg. A null at any step leaves the
    // block, and id names that view.
    missingId: {
      id = R.id.et_payword;
      EditText etPayword = rootView.findViewById(id);
      if (etPayword == null) {
        break missingId;
      }

      id = R.id.sw_hide_psw;
      // If sw_hide_psw is declared in the layout as some view other than a Switch, this assignment
      // throws ClassCastException rather than reaching the null check.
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

      // Every one of the four views exists at this point. The root must be a LinearLayout for the
      // cast to succeed.
      return new UserActivityHidepasswordBinding((LinearLayout) rootView, etPayword, swHidePsw,
          titleBar, tvMsg);
    }
    // The missing id's full resource name, such as one ending in id/tv_msg, is placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
