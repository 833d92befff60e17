/*
 * Binds the credit-score layout, whose pull-to-refresh container, RecyclerView and title bar are
 * exposed as final fields. The inflate overloads produce the view tree and pass it to bind, and
 * bind checks all three ids before building the binding.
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
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityCreditScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIPullRefreshLayout qmuiRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityCreditScoreBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIPullRefreshLayout qmuiRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.qmuiRefresh = qmuiRefresh;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCreditScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached. Attaching happens only
    // through addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.user_activity_credit_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCreditScoreBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // The three ids are checked in the order qmui_refresh, recyclerView, title_bar. The first one
    // that findViewById cannot locate under the root ends the block, and its id is reported.
    missingId: {
      id = R.id.qmui_refresh;
      QMUIPullRefreshLayout qmuiRefresh = rootView.findViewById(id);
      if (qmuiRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all three views were found. The root must be a LinearLayout or the cast
      // throws.
      return new UserActivityCreditScoreBinding((LinearLayout) rootView, qmuiRefresh, recyclerView,
          titleBar);
    }
    // A missing view becomes a NullPointerException whose message holds the full resource name of
    // the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
