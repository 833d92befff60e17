/*
 * Gives typed access to the web_activity_system_web layout: a FrameLayout root holding a
 * SystemWebView and a TitleBar. inflate always creates the tree unattached, adds it to the parent
 * only on request, then passes it to bind. bind fetches each child by ID and either returns the
 * filled binding or throws a NullPointerException naming the first missing ID.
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
import com.quamedex.libcommon.widget.web.system.SystemWebView;
import com.quamedex.moduleweb.R;

/**
 * Views of the web page on the platform WebView, with a title bar laid over it.
 */
public final class WebActivitySystemWebBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root it receives to FrameLayout, so the layout
   * must start with one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SystemWebView systemWebview;

  @NonNull
  public final TitleBar titleBar;

  private WebActivitySystemWebBinding(@NonNull FrameLayout rootView,
      @NonNull SystemWebView systemWebview, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.systemWebview = systemWebview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivitySystemWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivitySystemWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, because an inflater told to attach returns the
    // parent instead of the new root that bind expects.
    View root = inflater.inflate(R.layout.web_activity_system_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivitySystemWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // system_webview is looked up before title_bar, so when both are absent the web view's ID is
    // the one reported.
    missingId: {
      id = R.id.system_webview;
      SystemWebView systemWebview = rootView.findViewById(id);
      if (systemWebview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new WebActivitySystemWebBinding((FrameLayout) rootView, systemWebview, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
