/*
 * Maps the activity_gamesearch layout, whose root is a FrameLayout, onto typed fields. These
 * include four RecyclerViews, four LinearLayouts, a JudgeNestedScrollView, a TitleBar and a nested
 * binding for the included rent_search view. inflate creates the tree and calls bind. bind checks
 * the thirteen ids in a fixed order and builds the binding only when every lookup succeeds, and
 * otherwise throws a NullPointerException that names the first missing id. So a binding never
 * holds a null field, and getRoot returns the FrameLayout.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.JudgeNestedScrollView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;

public final class ActivityGamesearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dataAccountrcy;

  @NonNull
  public final RecyclerView dataRcy;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHotSearch;

  @NonNull
  public final LinearLayout llLocold;

  @NonNull
  public final LinearLayout llSearchData;

  /**
   * This is a binding for the included layout with id rent_search, so its children are reached
   * through this object and not through fields here.
   */
  @NonNull
  public final IncludeViewRentSearchBinding rentSearch;

  @NonNull
  public final RecyclerView rvSearchFound;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final JudgeNestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGametitle;

  /**
   * Each argument comes from one successful lookup in bind, in the same order as the fields.
   */
  private ActivityGamesearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView accountRecyclerView, @NonNull RecyclerView dataRecyclerView,
      @NonNull ImageView deleteImage, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout hotSearchLayout, @NonNull LinearLayout localOldLayout,
      @NonNull LinearLayout searchDataLayout, @NonNull IncludeViewRentSearchBinding rentSearch,
      @NonNull RecyclerView searchFoundRecyclerView, @NonNull RecyclerView searchHistoryRecyclerView,
      @NonNull JudgeNestedScrollView scrollView, @NonNull TitleBar titleBar,
      @NonNull TextView gameTitleText) {
    this.rootView = rootView;
    this.dataAccountrcy = accountRecyclerView;
    this.dataRcy = dataRecyclerView;
    this.imgDel = deleteImage;
    this.llHistory = historyLayout;
    this.llHotSearch = hotSearchLayout;
    this.llLocold = localOldLayout;
    this.llSearchData = searchDataLayout;
    this.rentSearch = rentSearch;
    this.rvSearchFound = searchFoundRecyclerView;
    this.rvSearchHistory = searchHistoryRecyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvGametitle = gameTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamesearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root keeps no layout params from a container, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamesearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and the view is attached afterwards, so bind always gets the layout's
    // own root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_gamesearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamesearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks stop at the first null, so if both img_del and scroll are missing, the message
    // names img_del, because it is checked first.
    missingId: {
      id = R.id.data_accountrcy;
      RecyclerView accountRecyclerView = rootView.findViewById(id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.data_rcy;
      RecyclerView dataRecyclerView = rootView.findViewById(id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.ll_hotSearch;
      LinearLayout hotSearchLayout = rootView.findViewById(id);
      if (hotSearchLayout == null) {
        break missingId;
      }

      id = R.id.ll_locold;
      LinearLayout localOldLayout = rootView.findViewById(id);
      if (localOldLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_data;
      LinearLayout searchDataLayout = rootView.findViewById(id);
      if (searchDataLayout == null) {
        break missingId;
      }

      id = R.id.rent_search;
      // This is looked up as a plain View, because only its presence is checked here before its
      // own binding takes over.
      View rentSearch = rootView.findViewById(id);
      if (rentSearch == null) {
        break missingId;
      }
      // The nested bind checks the included layout's children itself and can throw its own
      // missing-view exception before the remaining ids here are checked.
      IncludeViewRentSearchBinding binding_rentSearch = IncludeViewRentSearchBinding.bind(rentSearch);

      id = R.id.rv_search_found;
      RecyclerView searchFoundRecyclerView = rootView.findViewById(id);
      if (searchFoundRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView searchHistoryRecyclerView = rootView.findViewById(id);
      if (searchHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      JudgeNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_gametitle;
      TextView gameTitleText = rootView.findViewById(id);
      if (gameTitleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a FrameLayout
      // fails with a ClassCastException even when all children exist.
      return new ActivityGamesearchBinding((FrameLayout) rootView, accountRecyclerView,
          dataRecyclerView, deleteImage, historyLayout, hotSearchLayout, localOldLayout,
          searchDataLayout, binding_rentSearch, searchFoundRecyclerView,
          searchHistoryRecyclerView, scrollView, titleBar, gameTitleText);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
