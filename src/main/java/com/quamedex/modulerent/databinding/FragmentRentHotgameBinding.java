/*
 * Binds fragment_rent_hotgame, whose root is itself a QMUIPullRefreshLayout, to that layout and
 * its RecyclerView. inflate creates the view detached, adds it to the parent on request, and calls
 * bind, which needs only one child lookup.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;

/**
 * A view binding for layout fragment_rent_hotgame.xml.
 */
public final class FragmentRentHotgameBinding implements ViewBinding {
  @NonNull
  private final QMUIPullRefreshLayout root;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Same object as getRoot(), since bind passes the cast root for both.
   */
  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  private FragmentRentHotgameBinding(@NonNull QMUIPullRefreshLayout root,
      @NonNull RecyclerView recycler, @NonNull QMUIPullRefreshLayout refreshLayout) {
    this.root = root;
    this.rcv = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public QMUIPullRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRentHotgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentHotgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because it then receives addView.
    View root = inflater.inflate(R.layout.fragment_rent_hotgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentHotgameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early on a missing rcv so the code after it can report that ID. rcv
    // is the only lookup here that can fail.
    missingId: {
      id = R.id.rcv;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root. If the root is another type,
      // this cast throws ClassCastException instead of the missing-ID error.
      QMUIPullRefreshLayout refreshLayout = (QMUIPullRefreshLayout) rootView;

      return new FragmentRentHotgameBinding((QMUIPullRefreshLayout) rootView, recycler,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
