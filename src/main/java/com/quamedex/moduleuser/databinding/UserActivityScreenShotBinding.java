/*
 * Binds the screen shot layout: a RecyclerView and a TitleBar under a LinearLayout root. inflate
 * creates the tree and passes it to bind, which checks rcv_screen_shot and then title_bar, and
 * returns an instance only when both are found.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityScreenShotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvScreenShot;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityScreenShotBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvScreenShot, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rcvScreenShot = rcvScreenShot;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, if any, only supplies layout
    // parameters, and addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_screen_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityScreenShotBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // If both views are absent, the error names rcv_screen_shot, since it is checked first. The
    // root is later cast to LinearLayout, so the top element must be one.
    missingId: {
      id = R.id.rcv_screen_shot;
      RecyclerView rcvScreenShot = rootView.findViewById(id);
      if (rcvScreenShot == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserActivityScreenShotBinding((LinearLayout) rootView, rcvScreenShot, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
