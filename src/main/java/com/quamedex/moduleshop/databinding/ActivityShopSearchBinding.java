/*
 * Gives typed access to the views of the activity_shop_search layout. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind. bind checks ten ids in a fixed
 * order; any missing one stops the walk with an exception naming it. When all ten are found, the
 * constructor stores nine of them plus the root, and inputArea is checked but not kept.
 */
package com.quamedex.moduleshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleshop.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityShopSearchBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgInputdel;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSearchData;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  /**
   * Comes from R.id.rcv_shop_search through the rvShop parameter.
   */
  @NonNull
  public final RecyclerView rcvShopSearch;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Despite its name this is an EditText, looked up under R.id.title_name.
   */
  @NonNull
  public final EditText titleName;

  /**
   * inputArea, from R.id.inputArea, is required by bind but stored in no field, so callers cannot
   * reach it through the binding.
   */
  private ActivityShopSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDel,
      @NonNull ImageView imgInputdel, @NonNull BLLinearLayout inputArea,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llSearchData,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout, @NonNull RecyclerView rvShop,
      @NonNull RecyclerView rvSearchHistory, @NonNull TitleBar titleBar,
      @NonNull EditText titleName) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgInputdel = imgInputdel;
    this.llHistory = llHistory;
    this.llSearchData = llSearchData;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rcvShopSearch = rvShop;
    this.rvSearchHistory = rvSearchHistory;
    this.titleBar = titleBar;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that the inflater returns the layout root, not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break jumps to the throw with id left at the failed lookup. For example, if ll_history is
    // absent, the three lookups before it pass and id holds R.id.ll_history.
    missingId: {
      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_inputdel;
      ImageView imgInputdel = rootView.findViewById(id);
      if (imgInputdel == null) {
        break missingId;
      }

      id = R.id.inputArea;
      BLLinearLayout inputArea = rootView.findViewById(id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_data;
      LinearLayout llSearchData = rootView.findViewById(id);
      if (llSearchData == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcv_shop_search;
      RecyclerView rvShop = rootView.findViewById(id);
      if (rvShop == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_name;
      EditText titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      // Order must match the constructor. imgDel and imgInputdel are both ImageViews, and rvShop
      // and rvSearchHistory are both RecyclerViews, so swapping either pair compiles but binds the
      // wrong views.
      return new ActivityShopSearchBinding((FrameLayout) rootView, imgDel, imgInputdel, inputArea,
          llHistory, llSearchData, pullRefreshLayout, rvShop, rvSearchHistory, titleBar, titleName);
    }
    // getResourceName gives the full name, of the form package:id/entry, so the message shows
    // which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
