/*
 * Gathers the views of the fragment_shop_hall layout into one object with typed fields. A caller
 * uses inflate, which builds the view tree without attaching it, adds the tree to the parent if
 * asked, then passes the root to bind. bind looks up each required child by id in a fixed order.
 * It either builds the binding or throws, naming the first id it could not find. The public fields
 * then give direct access to the ImageView found under iv_search, the pull-refresh layout, the
 * RecyclerView and the two title views.
 */
package com.quamedex.moduleshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleshop.R;

@SuppressWarnings("all")
public final class FragmentShopHallBinding implements ViewBinding {
  
  @NonNull
  private final FrameLayout root;
  
  @NonNull
  public final ImageView searchIcon;
  
  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;
  
  @NonNull
  public final RecyclerView rcvShopHall;
  
  @NonNull
  public final LinearLayout titleAreaView;
  
  @NonNull
  public final FrameLayout titleLayout;
  
  private FragmentShopHallBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout fgShopHallScreen, @NonNull ImageView ivSearch,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout, @NonNull RecyclerView rcvShopHall,
      @NonNull LinearLayout titleAreaView, @NonNull FrameLayout titleLayout) {
    this.root = root;
    this.searchIcon = ivSearch;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rcvShopHall = rcvShopHall;
    this.titleAreaView = titleAreaView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopHallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and it is not resolved against any
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params for the root from the
    // parent, while the inflater still returns the inflated root rather than the parent, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_shop_hall, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopHallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run in this order, so if several views are absent only the first is reported;
      // for example, with both iv_search and titleLayout missing, the error names iv_search.
      id = R.id.fg_shop_hall_screen;
      FrameLayout fgShopHallScreen = rootView.findViewById(id);
      if (fgShopHallScreen == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcv_shop_hall;
      RecyclerView rcvShopHall = rootView.findViewById(id);
      if (rcvShopHall == null) {
        break missingId;
      }

      id = R.id.titleAreaView;
      LinearLayout titleAreaView = rootView.findViewById(id);
      if (titleAreaView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new FragmentShopHallBinding((FrameLayout) rootView, fgShopHallScreen, ivSearch,
          pullRefreshLayout, rcvShopHall, titleAreaView, titleLayout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
