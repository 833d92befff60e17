/*
 * Binds the views of the layout dialog_progress_editpwd, which has a RelativeLayout root holding a
 * CircleProgress and a WaveView from the common widget module. inflate creates the tree and passes
 * it to bind. bind checks four ids in turn and builds the instance only when each is present;
 * otherwise it throws with the name of the first missing id.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.CircleProgress;
import com.quamedex.libcommon.widget.WaveView;
import com.quamedex.moduleorder.R;

public final class DialogProgressEditpwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CircleProgress circleProgressBar;

  @NonNull
  public final WaveView waveView;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private DialogProgressEditpwdBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CircleProgress circleProgressBar, @NonNull TextView tvMsgDia, @NonNull TextView tvTips,
      @NonNull WaveView waveView) {
    this.rootLayout = rootLayout;
    this.circleProgressBar = circleProgressBar;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogProgressEditpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters here; the add below is separate and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_progress_editpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressEditpwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order circle_progress_bar, tv_msg_dia, tv_tips, wave_view. A break at any
    // of them ends the block with id left at that entry, so only the first absence is reported.
    missingId: {
      id = R.id.circle_progress_bar;
      CircleProgress circleProgressBar = rootView.findViewById(id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_msg_dia;
      TextView tvMsgDia = rootView.findViewById(id);
      if (tvMsgDia == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogProgressEditpwdBinding((RelativeLayout) rootView, circleProgressBar,
          tvMsgDia, tvTips, waveView);
    }
    // Runs only after a break, turning the failed id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
