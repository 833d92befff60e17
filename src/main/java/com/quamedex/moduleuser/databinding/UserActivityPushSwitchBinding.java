/*
 * Binds the user_activity_push_switch layout to a container, three Switch views and the title bar,
 * with a LinearLayout as root. bind demands nine IDs, including sw_comment, sw_fabulous,
 * sw_followed and sw_followyou, and stops at the first one missing. inflate wraps bind after
 * inflating the layout.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityPushSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to ll_push_switch. The three Switch fields below map to sh_automsgswich, sh_pushswich
   * and sh_voiceswich.
   */
  @NonNull
  public final LinearLayout pushSwitchLayout;

  @NonNull
  public final Switch autoMsgSwitch;

  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final Switch voiceSwitch;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityPushSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pushSwitchLayout, @NonNull Switch autoMsgSwitch,
      @NonNull Switch pushSwitch, @NonNull Switch voiceSwitch, @NonNull Switch swComment,
      @NonNull Switch swFabulous, @NonNull Switch swFollowed, @NonNull Switch swFollowyou,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.pushSwitchLayout = pushSwitchLayout;
    this.autoMsgSwitch = autoMsgSwitch;
    this.pushSwitch = pushSwitch;
    this.voiceSwitch = voiceSwitch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attaching off, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPushSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens separately so the method
    // can return the root itself. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.user_activity_push_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPushSwitchBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and all its descendants, so these IDs may sit anywhere in the
    // tree. id is updated first so that a break leaves it naming the failed lookup.
    missingId: {
      id = R.id.ll_push_switch;
      LinearLayout pushSwitchLayout = rootView.findViewById(id);
      if (pushSwitchLayout == null) {
        break missingId;
      }

      id = R.id.sh_automsgswich;
      Switch autoMsgSwitch = rootView.findViewById(id);
      if (autoMsgSwitch == null) {
        break missingId;
      }

      id = R.id.sh_pushswich;
      Switch pushSwitch = rootView.findViewById(id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.sh_voiceswich;
      Switch voiceSwitch = rootView.findViewById(id);
      if (voiceSwitch == null) {
        break missingId;
      }

      id = R.id.sw_comment;
      Switch swComment = rootView.findViewById(id);
      if (swComment == null) {
        break missingId;
      }

      id = R.id.sw_fabulous;
      Switch swFabulous = rootView.findViewById(id);
      if (swFabulous == null) {
        break missingId;
      }

      id = R.id.sw_followed;
      Switch swFollowed = rootView.findViewById(id);
      if (swFollowed == null) {
        break missingId;
      }

      id = R.id.sw_followyou;
      Switch swFollowyou = rootView.findViewById(id);
      if (swFollowyou == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes a LinearLayout root and
      // throws ClassCastException otherwise.
      return new UserActivityPushSwitchBinding((LinearLayout) rootView, pushSwitchLayout,
          autoMsgSwitch, pushSwitch, voiceSwitch, swComment, swFabulous, swFollowed, swFollowyou,
          titleBar);
    }
    // A layout without sw_followed, for example, ends here with id equal to R.id.sw_followed, and
    // the message carries its resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
