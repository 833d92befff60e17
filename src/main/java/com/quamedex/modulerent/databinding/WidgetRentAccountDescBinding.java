/*
 * Binds the widget_rent_account_desc layout. inflate creates the view tree, and bind resolves five
 * children by id (two LinearLayouts, two RecyclerViews and a TextView) before building the
 * binding. Either every lookup succeeds and the constructor receives all five, or bind stops at
 * the first missing id and throws a NullPointerException that names it.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

public final class WidgetRentAccountDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final RecyclerView recyclerAccountTag;

  @NonNull
  public final RecyclerView rvAccountDesc;

  @NonNull
  public final TextView tvAccountDesc;

  /**
   * Only bind calls this, and only after each of the five lookups has returned a view.
   */
  private WidgetRentAccountDescBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llAccountDesc,
      @NonNull RecyclerView recyclerAccountTag, @NonNull RecyclerView rvAccountDesc,
      @NonNull TextView tvAccountDesc) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.recyclerAccountTag = recyclerAccountTag;
    this.rvAccountDesc = rvAccountDesc;
    this.tvAccountDesc = tvAccountDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, which keeps the layout params
    // derived from parent while letting the caller choose whether to attach.
    View root = inflater.inflate(R.layout.widget_rent_account_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRentAccountDescBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each break leaves the block and skips the return, so reaching the code after it always means
    // a lookup failed.
    missingId: {
      id = R.id.ll_account;
      LinearLayout llAccount = (LinearLayout) rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_account_desc;
      LinearLayout llAccountDesc = (LinearLayout) rootView.findViewById(id);
      if (llAccountDesc == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so these ids may sit at any depth
      // under the root.
      id = R.id.recycler_account_tag;
      RecyclerView recyclerAccountTag = (RecyclerView) rootView.findViewById(id);
      if (recyclerAccountTag == null) {
        break missingId;
      }

      id = R.id.rv_account_desc;
      RecyclerView rvAccountDesc = (RecyclerView) rootView.findViewById(id);
      if (rvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = (TextView) rootView.findViewById(id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      return new WidgetRentAccountDescBinding((LinearLayout) rootView, llAccount, llAccountDesc,
          recyclerAccountTag, rvAccountDesc, tvAccountDesc);
    }
    // If ll_account_desc is missing, the first lookup succeeds, id is left at
    // R.id.ll_account_desc, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
