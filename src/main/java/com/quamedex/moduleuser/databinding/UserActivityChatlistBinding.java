/*
 * Inflates or wraps the chat-list screen and exposes its problems container, item row layout,
 * problems list and title bar as typed fields. Both inflate overloads pass the root to bind, which
 * checks eight ids in a fixed order. bind throws NullPointerException naming the first one absent,
 * or else builds the holder. The avatar image and the three text views are required by bind, but
 * the constructor receives them without storing them, so they stay reachable only through
 * getRoot().
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityChatlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout problemsLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RecyclerView problemsList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives all eight looked-up views in bind's order but keeps only the four that have fields.
   */
  private UserActivityChatlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout problemsLayout,
      @NonNull RelativeLayout itemLayout, @NonNull RecyclerView problemsList,
      @NonNull TitleBar titleBar, @NonNull TextView tvChatcontent, @NonNull TextView tvNickname,
      @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.problemsLayout = problemsLayout;
    this.itemLayout = itemLayout;
    this.problemsList = problemsList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityChatlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches it, and it gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityChatlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflater, and the root is added by addView when
    // requested. That call throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.user_activity_chatlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityChatlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The avatar is the first requirement, so a layout without it reports iv_avatar even if
      // later views are also missing.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_problems;
      LinearLayout problemsLayout = rootView.findViewById(id);
      if (problemsLayout == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.rv_problems;
      RecyclerView problemsList = rootView.findViewById(id);
      if (problemsList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The chat content, nickname and unread-count labels must each be present in this order,
      // though none of them is stored.
      id = R.id.tv_chatcontent;
      TextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView tvUnreadNum = rootView.findViewById(id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new UserActivityChatlistBinding((LinearLayout) rootView, ivAvatar, problemsLayout,
          itemLayout, problemsList, titleBar, tvChatcontent, tvNickname, tvUnreadNum);
    }
    // id still holds the failing lookup, because every break happens right after the id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
