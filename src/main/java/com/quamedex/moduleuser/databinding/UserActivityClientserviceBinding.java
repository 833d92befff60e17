/*
 * Inflates or wraps the customer-service screen, exposing its title bar and X5WebView as typed
 * fields. bind treats the root itself as the client-service container instead of looking it up by
 * id. It then checks two ids in order and throws naming the first one missing.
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

public final class UserActivityClientserviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final X5WebView webView;

  private UserActivityClientserviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClientService, @NonNull TitleBar titleBar,
      @NonNull X5WebView webviewCs) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    // The field webView holds the view found under id webview_cs.
    this.webView = webviewCs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityClientserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityClientserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches the root when asked. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_clientservice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityClientserviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      LinearLayout llClientService = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webview_cs;
      X5WebView webviewCs = rootView.findViewById(id);
      if (webviewCs == null) {
        break missingId;
      }

      // llClientService and the first argument are the same object, the root, passed twice.
      return new UserActivityClientserviceBinding((LinearLayout) rootView, llClientService,
          titleBar, webviewCs);
    }
    // Reached only through a break, so id is title_bar or webview_cs, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
