/*
 * Wraps a LinearLayout-rooted tree from the user_fragment_backfree layout in references to a
 * QMUIPullRefreshLayout and a RecyclerView. Callers go through either inflate overload or through
 * bind directly, and both inflate paths end in bind. bind fails with a NullPointerException naming
 * qmui_refresh or rcv_list if either cannot be found, checking qmui_refresh first.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleuser.R;

public final class UserFragmentBackfreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIPullRefreshLayout qmuiRefresh;

  @NonNull
  public final RecyclerView rcvList;

  private UserFragmentBackfreeBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIPullRefreshLayout qmuiRefresh, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.qmuiRefresh = qmuiRefresh;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBackfreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so addView is never reached; without a parent the
    // inflater gives the root no layout params from the layout file, and the caller must place the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBackfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_backfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBackfreeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.qmui_refresh;
      QMUIPullRefreshLayout qmuiRefresh = (QMUIPullRefreshLayout) rootView.findViewById(id);
      if (qmuiRefresh == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      // rcv_list is searched in the whole subtree, so it may sit inside the refresh container
      // rather than directly under the root.
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      return new UserFragmentBackfreeBinding((LinearLayout) rootView, qmuiRefresh, rcvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
