/*
 * Binds the fragment_browse_account_collection layout, exposing its checkbox, containers, list,
 * refresh layout and text views as typed fields. Both inflate overloads build the tree from the
 * layout and end in bind; only the three-argument form can attach it to a parent. bind looks up
 * eight child IDs in a fixed order and constructs the binding only when each is found; otherwise
 * it throws a NullPointerException naming the first missing ID.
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
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLTextView;

public final class FragmentBrowseAccountCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLCheckBox cbChooseall;

  @NonNull
  public final LinearLayout collectLlbot;

  @NonNull
  public final RecyclerView rcvBrowse;

  /**
   * Holds the view found under refresh_layout; a view of another class with that ID makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout titleAreaView;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private, so bind is the only caller, and it calls this only after all eight lookups succeed.
   */
  private FragmentBrowseAccountCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull BLCheckBox cbChooseall, @NonNull LinearLayout collectLlbot,
      @NonNull RecyclerView rcvBrowse, @NonNull QMUIPullRefreshLayout refreshLayout,
      @NonNull FrameLayout titleAreaView, @NonNull BLTextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvPickItems) {
    this.rootView = rootView;
    this.cbChooseall = cbChooseall;
    this.collectLlbot = collectLlbot;
    this.rcvBrowse = rcvBrowse;
    this.refreshLayout = refreshLayout;
    this.titleAreaView = titleAreaView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseAccountCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseAccountCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attachToRoot false keeps it
    // detached. addView below attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_browse_account_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseAccountCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and each break keeps id at the failed lookup. For example,
    // with tv_edit and tv_pick_items both absent, six lookups succeed, the seventh breaks, and the
    // error names tv_edit.
    missingId: {
      id = R.id.cb_chooseall;
      BLCheckBox cbChooseall = rootView.findViewById(id);
      if (cbChooseall == null) {
        break missingId;
      }

      id = R.id.collect_llbot;
      LinearLayout collectLlbot = rootView.findViewById(id);
      if (collectLlbot == null) {
        break missingId;
      }

      id = R.id.rcv_browse;
      RecyclerView rcvBrowse = rootView.findViewById(id);
      if (rcvBrowse == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      QMUIPullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_area_view;
      FrameLayout titleAreaView = rootView.findViewById(id);
      if (titleAreaView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      BLTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_pick_items;
      TextView tvPickItems = rootView.findViewById(id);
      if (tvPickItems == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that root type in the layout; otherwise it throws
      // ClassCastException.
      return new FragmentBrowseAccountCollectionBinding((LinearLayout) rootView, cbChooseall,
          collectLlbot, rcvBrowse, refreshLayout, titleAreaView, tvDelete, tvEdit, tvPickItems);
    }
    // getResourceName yields the package:id/entry form, which is appended to the fixed prefix to
    // build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
