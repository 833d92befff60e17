/*
 * Gives typed access to the five text views of the dialog_lib_share layout. inflate builds the
 * layout and hands its root to bind. bind looks up each id under that root and returns a binding
 * holding all five views, or throws naming the first id it could not find. The fields are final,
 * so a binding stays tied to the view tree it was built from.
 */
package com.quamedex.moduleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleshare.R;

public final class DialogLibShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView shareQqText;

  @NonNull
  public final TextView shareWechatText;

  @NonNull
  public final TextView shareZoneText;

  @NonNull
  public final TextView wxMomentsText;

  /**
   * Private, so bind is the only way to create an instance, and by then every argument has been
   * checked for null.
   */
  private DialogLibShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView shareQqText, @NonNull TextView shareWechatText,
      @NonNull TextView shareZoneText, @NonNull TextView wxMomentsText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.shareQqText = shareQqText;
    this.shareWechatText = shareWechatText;
    this.shareZoneText = shareZoneText;
    this.wxMomentsText = wxMomentsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false because with true it returns the parent
    // instead of the new root. The parent is still used to build the root's layout params. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_lib_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibShareBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // break missingId skips the return and lands at the throw with id still set to the failed
    // lookup. For example, if tv_share_wechat is absent, id holds R.id.tv_share_wechat.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView shareQqText = rootView.findViewById(id);
      if (shareQqText == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView shareWechatText = rootView.findViewById(id);
      if (shareWechatText == null) {
        break missingId;
      }

      id = R.id.tv_share_zone;
      TextView shareZoneText = rootView.findViewById(id);
      if (shareZoneText == null) {
        break missingId;
      }

      id = R.id.tv_wx_moments;
      TextView wxMomentsText = rootView.findViewById(id);
      if (wxMomentsText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLibShareBinding((LinearLayout) rootView, cancelText, shareQqText,
          shareWechatText, shareZoneText, wxMomentsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
