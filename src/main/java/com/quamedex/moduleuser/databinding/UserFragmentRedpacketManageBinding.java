/*
 * Binds the user_fragment_redpacket_manage layout to typed fields: a RelativeLayout root holding a
 * QMUIPullRefreshLayout and a RecyclerView. bind checks qmui_refresh, then recyclerView, and
 * throws naming the first id it cannot find; otherwise it builds the binding, and getRoot returns
 * the root it was given.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleuser.R;

public final class UserFragmentRedpacketManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIPullRefreshLayout qmuiRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private UserFragmentRedpacketManageBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIPullRefreshLayout qmuiRefresh, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.qmuiRefresh = qmuiRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentRedpacketManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_fragment_redpacket_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentRedpacketManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.qmui_refresh;
      QMUIPullRefreshLayout qmuiRefresh = (QMUIPullRefreshLayout) rootView.findViewById(id);
      if (qmuiRefresh == null) {
        break missingId;
      }

      // This id is written in camelCase, R.id.recyclerView, unlike the snake_case ids in the other
      // bindings here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same root view is cast once per argument and passed as both rootView and rootLayout,
      // so both refer to one RelativeLayout.
      return new UserFragmentRedpacketManageBinding((RelativeLayout) rootView, qmuiRefresh,
          recyclerView, (RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
