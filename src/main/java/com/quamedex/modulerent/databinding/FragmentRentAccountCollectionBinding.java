/*
 * Binds the fragment_rent_account_collection layout, whose root is a LinearLayout, to eight typed
 * child fields. inflate produces the detached view and optionally attaches it. bind then resolves
 * each child by ID in a fixed order and throws a NullPointerException naming the first ID not
 * found. Field names follow the layout IDs while the constructor's parameter names differ, so the
 * pairing of each view with its field lives only in the constructor's assignments.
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
import com.quamedex.modulerent.R;
import com.noober.background.view.BLTextView;

/**
 * A view binding for layout fragment_rent_account_collection.xml.
 */
public final class FragmentRentAccountCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView collectDelnum;

  @NonNull
  public final BLTextView collectDelok;

  @NonNull
  public final LinearLayout collectLlbot;

  @NonNull
  public final TextView collectLlts;

  @NonNull
  public final RecyclerView rcvRent;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout titleArea;

  @NonNull
  public final TextView tvEdit;

  /**
   * Parameters map one to one, in order, onto the fields. bind must pass them in this same order,
   * because several share the TextView type and a swapped pair would still compile.
   */
  private FragmentRentAccountCollectionBinding(@NonNull LinearLayout root,
      @NonNull TextView delNum, @NonNull BLTextView delOk, @NonNull LinearLayout bottomLayout,
      @NonNull TextView headerText, @NonNull RecyclerView rentRecycler,
      @NonNull QMUIPullRefreshLayout refreshLayout, @NonNull FrameLayout titleArea,
      @NonNull TextView editText) {
    this.root = root;
    this.collectDelnum = delNum;
    this.collectDelok = delOk;
    this.collectLlbot = bottomLayout;
    this.collectLlts = headerText;
    this.rcvRent = rentRecycler;
    this.refreshLayout = refreshLayout;
    this.titleArea = titleArea;
    this.tvEdit = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRentAccountCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentAccountCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached and attaching is a separate addView. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rent_account_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentAccountCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // IDs are checked in this order, so when several are missing the message names the earliest
      // one here, starting with collect_delnum.
      id = R.id.collect_delnum;
      TextView delNum = rootView.findViewById(id);
      if (delNum == null) {
        break missingId;
      }

      id = R.id.collect_delok;
      BLTextView delOk = rootView.findViewById(id);
      if (delOk == null) {
        break missingId;
      }

      id = R.id.collect_llbot;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.collect_llts;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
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

      // The field is titleArea but the ID looked up is title_area_view, so renaming either side
      // must keep the two paired.
      id = R.id.title_area_view;
      FrameLayout titleArea = rootView.findViewById(id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown after all eight lookups pass.
      return new FragmentRentAccountCollectionBinding((LinearLayout) rootView, delNum, delOk,
          bottomLayout, headerText, rentRecycler, refreshLayout, titleArea, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
