/*
 * Binds the more process info screen's layout, a RelativeLayout root with a button, a frame
 * layout, a recycler view and a title bar, to typed fields. The layout is inflated without
 * attaching and optionally added to the parent afterwards. bind then looks up four required IDs in
 * order and throws on the first one missing.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLButton;

public final class ActivityMoreProcessInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLButton btnPjKf;

  @NonNull
  public final FrameLayout flPjKf;

  @NonNull
  public final RecyclerView rlInfo;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, with all four views already found.
   */
  private ActivityMoreProcessInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull BLButton btnPjKf, @NonNull FrameLayout flPjKf, @NonNull RecyclerView rlInfo,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnPjKf = btnPjKf;
    this.flPjKf = flPjKf;
    this.rlInfo = rlInfo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreProcessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreProcessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the layout root itself, with layout
    // params derived from the parent when one is given.
    View root = inflater.inflate(R.layout.activity_more_process_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreProcessInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here, past the return, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.btn_pj_kf;
      BLButton btnPjKf = (BLButton) rootView.findViewById(id);
      if (btnPjKf == null) {
        break missingId;
      }

      id = R.id.fl_pj_kf;
      FrameLayout flPjKf = (FrameLayout) rootView.findViewById(id);
      if (flPjKf == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RecyclerView rlInfo = (RecyclerView) rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast makes binding fail with ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new ActivityMoreProcessInfoBinding((RelativeLayout) rootView, btnPjKf, flPjKf, rlInfo,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
