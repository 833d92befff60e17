/*
 * Binds the user_activity_new_red_packet_manage layout, rooted in a LinearLayout, to its
 * indicator, title bar, two text views and ViewPager. inflate inflates without attaching and
 * passes the root to bind. bind looks up the five IDs in order and fails fast on the first one
 * that is absent.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityNewRedPacketManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound to tv_count, just as money is bound to tv_money. The field names drop the prefix of
   * their IDs.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final TextView money;

  @NonNull
  public final ViewPager viewPager;

  private UserActivityNewRedPacketManageBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull TitleBar titleBar, @NonNull TextView count,
      @NonNull TextView money, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.count = count;
    this.money = money;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityNewRedPacketManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with a null parent and no attaching, so the
    // returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityNewRedPacketManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_new_red_packet_manage, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityNewRedPacketManageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block takes the place of a chain of nested ifs. Any failed lookup breaks out
    // with id still naming that view, so falling out of the block always means one ID was missing.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type fails with
      // ClassCastException instead of the missing-ID error.
      return new UserActivityNewRedPacketManageBinding((LinearLayout) rootView, magicIndicator,
          titleBar, count, money, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
