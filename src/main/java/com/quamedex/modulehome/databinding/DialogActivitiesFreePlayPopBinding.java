/*
 * Binds the dialog_activities_free_play_pop layout, a LinearLayout with a close ImageView, a
 * RecyclerView and a TextView, to typed fields. Callers inflate through either overload. Both end
 * in bind, which resolves iv_close, rcv_free_play and tv_find_more in that order and throws naming
 * the first ID not found.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesFreePlayPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcvFreePlay;

  @NonNull
  public final TextView tvFindMore;

  private DialogActivitiesFreePlayPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rcvFreePlay,
      @NonNull TextView tvFindMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcvFreePlay = rcvFreePlay;
    this.tvFindMore = tvFindMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesFreePlayPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesFreePlayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is what inflate returns because attach is forced off here. When
    // attachToParent is true, the root is added to parent afterward, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.dialog_activities_free_play_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesFreePlayPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcv_free_play;
      // The cast assumes rcv_free_play is a RecyclerView in the layout. A view of another class
      // under that ID gives a ClassCastException rather than the missing-view exception.
      RecyclerView rcvFreePlay = (RecyclerView) rootView.findViewById(id);
      if (rcvFreePlay == null) {
        break missingId;
      }

      id = R.id.tv_find_more;
      TextView tvFindMore = (TextView) rootView.findViewById(id);
      if (tvFindMore == null) {
        break missingId;
      }

      return new DialogActivitiesFreePlayPopBinding((LinearLayout) rootView, ivClose, rcvFreePlay,
          tvFindMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
