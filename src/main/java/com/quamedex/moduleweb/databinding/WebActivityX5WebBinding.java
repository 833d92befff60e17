/*
 * Gives typed access to the web_activity_x5_web layout: a FrameLayout root with a TitleBar and an
 * X5WebView. Each inflate path produces an unattached tree, adds it to the parent only when asked,
 * and hands it to bind. bind returns the finished binding or throws with the resource name of the
 * first child it cannot find.
 */
package com.quamedex.moduleweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.libcommon.widget.web.x5.X5WebView;
import com.quamedex.moduleweb.R;

/**
 * Views of the web page on the X5 WebView, with a title bar laid over it.
 */
public final class WebActivityX5WebBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it is given to FrameLayout, so the layout's
   * outer element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final X5WebView x5Webview;

  private WebActivityX5WebBinding(@NonNull FrameLayout rootView, @NonNull TitleBar titleBar,
      @NonNull X5WebView x5Webview) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.x5Webview = x5Webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityX5WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityX5WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching would make it return the parent rather
    // than the layout root that bind needs.
    View root = inflater.inflate(R.layout.web_activity_x5_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityX5WebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // Here title_bar is searched first, so when both views are missing the title bar's ID appears
    // in the message.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.x5_webview;
      X5WebView x5Webview = rootView.findViewById(id);
      if (x5Webview == null) {
        break missingId;
      }

      return new WebActivityX5WebBinding((FrameLayout) rootView, titleBar, x5Webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
