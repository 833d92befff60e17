/*
 * Binds the search screen's layout to typed fields. The layout is a LinearLayout root holding an
 * edit field, three image views, three linear sections, two recycler views, a relative layout and
 * two text views. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up twelve required IDs in a fixed order and returns an instance only when all are found;
 * otherwise it throws, naming the first missing one.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;

public final class ActivityMyrentsearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llSearchhis;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvDataname;

  @NonNull
  public final TextView tvKeyType;

  /**
   * Takes every view bind found, in the same order as its lookups; only bind calls it.
   */
  private ActivityMyrentsearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llData, @NonNull LinearLayout llNodata,
      @NonNull LinearLayout llSearchhis, @NonNull RecyclerView recycle,
      @NonNull RecyclerView recyclerViewHistory, @NonNull RelativeLayout rlDelete,
      @NonNull TextView tvDataname, @NonNull TextView tvKeyType) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llData = llData;
    this.llNodata = llNodata;
    this.llSearchhis = llSearchhis;
    this.recycle = recycle;
    this.recyclerViewHistory = recyclerViewHistory;
    this.rlDelete = rlDelete;
    this.tvDataname = tvDataname;
    this.tvKeyType = tvKeyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyrentsearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attachment, so the root
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyrentsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; when the caller
    // asks to attach, the root is added to parent explicitly, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_myrentsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyrentsearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as a shared failure exit: every null result breaks out past the return
    // to the throw, and because id is assigned before each search it names the view not found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = (LinearLayout) rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_nodata;
      LinearLayout llNodata = (LinearLayout) rootView.findViewById(id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.ll_searchhis;
      LinearLayout llSearchhis = (LinearLayout) rootView.findViewById(id);
      if (llSearchhis == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = (RecyclerView) rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = (RelativeLayout) rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tv_dataname;
      TextView tvDataname = (TextView) rootView.findViewById(id);
      if (tvDataname == null) {
        break missingId;
      }

      // The ID name tv_keyType is mixed-case and must match the layout exactly.
      id = R.id.tv_keyType;
      TextView tvKeyType = (TextView) rootView.findViewById(id);
      if (tvKeyType == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; casting rootView throws if the layout's top
      // element is not a LinearLayout.
      return new ActivityMyrentsearchBinding((LinearLayout) rootView, etSearch, ivBack, ivClear,
          ivSearch, llData, llNodata, llSearchhis, recycle, recyclerViewHistory, rlDelete,
          tvDataname, tvKeyType);
    }
    // Example: if iv_clear is missing, the two lookups before it succeed, id is left as
    // R.id.iv_clear, the remaining nine are skipped, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
