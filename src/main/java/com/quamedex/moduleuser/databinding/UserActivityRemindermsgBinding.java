/*
 * Binds the user_activity_remindermsg layout, rooted in a LinearLayout, to three RecyclerViews and
 * the title bar. Either inflate overload feeds the inflated root to bind, which checks the four
 * IDs and throws NullPointerException naming the first one absent.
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

public final class UserActivityRemindermsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to rcy_dxmsg. wxMsgList and znxMsgList map to rcy_wxmsg and rcy_znxmsg.
   */
  @NonNull
  public final RecyclerView dxMsgList;

  @NonNull
  public final RecyclerView wxMsgList;

  @NonNull
  public final RecyclerView znxMsgList;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityRemindermsgBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dxMsgList, @NonNull RecyclerView wxMsgList,
      @NonNull RecyclerView znxMsgList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dxMsgList = dxMsgList;
    this.wxMsgList = wxMsgList;
    this.znxMsgList = znxMsgList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRemindermsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRemindermsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_remindermsg, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRemindermsgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.rcy_dxmsg;
      RecyclerView dxMsgList = rootView.findViewById(id);
      if (dxMsgList == null) {
        break missingId;
      }

      id = R.id.rcy_wxmsg;
      RecyclerView wxMsgList = rootView.findViewById(id);
      if (wxMsgList == null) {
        break missingId;
      }

      id = R.id.rcy_znxmsg;
      RecyclerView znxMsgList = rootView.findViewById(id);
      if (znxMsgList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new UserActivityRemindermsgBinding((LinearLayout) rootView, dxMsgList, wxMsgList,
          znxMsgList, titleBar);
    }
    // With rcy_znxmsg absent, for example, the block exits at that lookup, title_bar is never
    // searched, and the message shows the resolved name of rcy_znxmsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
