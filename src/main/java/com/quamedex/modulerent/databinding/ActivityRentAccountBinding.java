/*
 * Maps the activity_rent_account layout onto typed fields, with a LinearLayout as root. inflate
 * builds the tree and calls bind. bind looks up ten ids in order, including the
 * rent_screening_fragment container, which must be present but gets no field. It builds the
 * binding only when all of them are found, and otherwise throws a NullPointerException that names
 * the first missing id. The rent_search include is wrapped in its own binding, so callers reach
 * those children through rentSearch.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLTextView;

public final class ActivityRentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llModeTip;

  @NonNull
  public final FrameLayout llSaiXuanContent;

  @NonNull
  public final RecyclerView rcvRent;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final IncludeViewRentSearchBinding rentSearch;

  @NonNull
  public final TitleBar titleBar;

  /**
   * This field is bound from the id tv_mode_detail, and its type is BLTextView, not a plain
   * TextView.
   */
  @NonNull
  public final BLTextView modeDetailText;

  @NonNull
  public final TextView tvModeTip;

  @NonNull
  public final TextView tvSelectName;

  /**
   * screeningFragment is passed in but not assigned, so its only effect is the presence check that
   * bind makes before calling here.
   */
  private ActivityRentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modeTipLayout, @NonNull FrameLayout screeningContent,
      @NonNull RecyclerView rentRecycler, @NonNull QMUIPullRefreshLayout refreshLayout,
      @NonNull FrameLayout screeningFragment, @NonNull IncludeViewRentSearchBinding rentSearch,
      @NonNull TitleBar titleBar, @NonNull BLTextView modeDetailText,
      @NonNull TextView modeTipText, @NonNull TextView selectNameText) {
    this.rootView = rootView;
    this.llModeTip = modeTipLayout;
    this.llSaiXuanContent = screeningContent;
    this.rcvRent = rentRecycler;
    this.refreshLayout = refreshLayout;
    this.rentSearch = rentSearch;
    this.titleBar = titleBar;
    this.modeDetailText = modeDetailText;
    this.tvModeTip = modeTipText;
    this.tvSelectName = selectNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind gets the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rent_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on leaving the block it names the child that was not found,
    // for example R.id.refresh_layout when only the refresh layout is missing.
    missingId: {
      id = R.id.ll_mode_tip;
      LinearLayout modeTipLayout = rootView.findViewById(id);
      if (modeTipLayout == null) {
        break missingId;
      }

      id = R.id.ll_saiXuanContent;
      FrameLayout screeningContent = rootView.findViewById(id);
      if (screeningContent == null) {
        break missingId;
      }

      id = R.id.rcv_rent;
      RecyclerView rentRecycler = rootView.findViewById(id);
      if (rentRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      QMUIPullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The container must exist for bind to succeed, even though the binding keeps no reference
      // to it.
      id = R.id.rent_screening_fragment;
      FrameLayout screeningFragment = rootView.findViewById(id);
      if (screeningFragment == null) {
        break missingId;
      }

      id = R.id.rent_search;
      View rentSearch = rootView.findViewById(id);
      if (rentSearch == null) {
        break missingId;
      }
      // The nested bind checks the include's own children and may throw before title_bar and the
      // later ids are checked.
      IncludeViewRentSearchBinding binding_rentSearch = IncludeViewRentSearchBinding.bind(rentSearch);

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_mode_detail;
      BLTextView modeDetailText = rootView.findViewById(id);
      if (modeDetailText == null) {
        break missingId;
      }

      id = R.id.tv_mode_tip;
      TextView modeTipText = rootView.findViewById(id);
      if (modeTipText == null) {
        break missingId;
      }

      id = R.id.tv_selectName;
      TextView selectNameText = rootView.findViewById(id);
      if (selectNameText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as nothing else; a root that is not a LinearLayout
      // throws a ClassCastException here.
      return new ActivityRentAccountBinding((LinearLayout) rootView, modeTipLayout, screeningContent,
          rentRecycler, refreshLayout, screeningFragment, binding_rentSearch, titleBar,
          modeDetailText, modeTipText, selectNameText);
    }
    // The message carries the full resource name of the id left in the variable when the block was
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
