/*
 * Binds the help-center layout and exposes its title bar and X5WebView. bind also requires the
 * ll_bug, ll_complaint and ll_tab containers to be present, so the layout must keep all five ids
 * for binding to succeed. Instances come from the inflate overloads or a direct bind call.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.libcommon.widget.web.x5.X5WebView;
import com.quamedex.moduleuser.R;

public final class UserActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final X5WebView webview;

  private UserActivityHelpCenterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBug,
      @NonNull LinearLayout llComplaint, @NonNull LinearLayout llTab, @NonNull TitleBar titleBar,
      @NonNull X5WebView webview) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by addView below. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.user_activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityHelpCenterBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // The five lookups run in alphabetical order of id name, ending with webview. The three
    // containers are looked up first, so if one of them and webview are both missing, the
    // container's id is reported.
    missingId: {
      id = R.id.ll_bug;
      LinearLayout llBug = rootView.findViewById(id);
      if (llBug == null) {
        break missingId;
      }

      id = R.id.ll_complaint;
      LinearLayout llComplaint = rootView.findViewById(id);
      if (llComplaint == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      X5WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. Only titleBar and webview are kept as fields, and
      // the root must be a LinearLayout for the cast.
      return new UserActivityHelpCenterBinding((LinearLayout) rootView, llBug, llComplaint, llTab,
          titleBar, webview);
    }
    // Reports the failing id by its full resource name, for example one ending in id/ll_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
