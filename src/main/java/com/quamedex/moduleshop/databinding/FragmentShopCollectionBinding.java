/*
 * Gives typed access to the views of the fragment_shop_collection layout. inflate builds the
 * layout, optionally adds it to a parent, and hands the root to bind. bind requires eight ids in a
 * fixed order and throws, naming the first one it cannot find. Otherwise it passes every view to
 * the constructor, which stores all eight in public final fields alongside the root.
 */
package com.quamedex.moduleshop.databinding;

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
import com.quamedex.moduleshop.R;
import com.noober.background.view.BLTextView;

public final class FragmentShopCollectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from R.id.collect_delnum through the colDelnum parameter.
   */
  @NonNull
  public final TextView collectDelnum;

  /**
   * A BLTextView from R.id.collect_delok, passed in as colDelok.
   */
  @NonNull
  public final BLTextView collectDelok;

  @NonNull
  public final LinearLayout collectLlbot;

  @NonNull
  public final TextView collectLlts;

  @NonNull
  public final RecyclerView rcvShop;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  /**
   * Looked up under R.id.title_area_view and passed in as titleAreaView.
   */
  @NonNull
  public final FrameLayout titleAreaLayout;

  @NonNull
  public final TextView tvEdit;

  /**
   * Unlike the other bindings here, every looked-up view is kept; three parameter names differ
   * from the fields they fill.
   */
  private FragmentShopCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView colDelnum, @NonNull BLTextView colDelok, @NonNull LinearLayout collectLlbot,
      @NonNull TextView collectLlts, @NonNull RecyclerView rcvShop,
      @NonNull QMUIPullRefreshLayout refreshLayout, @NonNull FrameLayout titleAreaView,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.collectDelnum = colDelnum;
    this.collectDelok = colDelok;
    this.collectLlbot = collectLlbot;
    this.collectLlts = collectLlts;
    this.rcvShop = rcvShop;
    this.refreshLayout = refreshLayout;
    this.titleAreaLayout = titleAreaView;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that the inflater returns the layout root itself. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_shop_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup and skips to the throw. For example, if
    // refresh_layout is absent, five lookups pass and id holds R.id.refresh_layout.
    missingId: {
      id = R.id.collect_delnum;
      TextView colDelnum = rootView.findViewById(id);
      if (colDelnum == null) {
        break missingId;
      }

      id = R.id.collect_delok;
      BLTextView colDelok = rootView.findViewById(id);
      if (colDelok == null) {
        break missingId;
      }

      id = R.id.collect_llbot;
      LinearLayout collectLlbot = rootView.findViewById(id);
      if (collectLlbot == null) {
        break missingId;
      }

      id = R.id.collect_llts;
      TextView collectLlts = rootView.findViewById(id);
      if (collectLlts == null) {
        break missingId;
      }

      id = R.id.rcv_shop;
      RecyclerView rcvShop = rootView.findViewById(id);
      if (rcvShop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      QMUIPullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // findViewById is generic, so a view of another type under this id throws ClassCastException
      // at the assignment rather than failing the null check.
      id = R.id.title_area_view;
      FrameLayout titleAreaView = rootView.findViewById(id);
      if (titleAreaView == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // Order must match the constructor. colDelnum, collectLlts and tvEdit are all TextViews, so
      // swapping them compiles but binds the wrong views.
      return new FragmentShopCollectionBinding((LinearLayout) rootView, colDelnum, colDelok,
          collectLlbot, collectLlts, rcvShop, refreshLayout, titleAreaView, tvEdit);
    }
    // getResourceName turns the failed id into its full name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
