/*
 * Binds the dialog_activities_soon_expired layout under a LinearLayout root, exposing a close
 * icon, a container LinearLayout, a RecyclerView, a title and a BLTextView. inflate creates the
 * view tree and delegates to bind. bind resolves the five required views in declaration order and
 * throws NullPointerException naming the first id it cannot find, so every field of a returned
 * binding refers to a live view.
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
import com.noober.background.view.BLTextView;

public final class DialogActivitiesSoonExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRedSoonExpire;

  @NonNull
  public final RecyclerView rcvRedSoon;

  @NonNull
  public final BLTextView tvLookAll;

  @NonNull
  public final TextView tvTitle;

  private DialogActivitiesSoonExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llRedSoonExpire,
      @NonNull RecyclerView rcvRedSoon, @NonNull BLTextView tvLookAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRedSoonExpire = llRedSoonExpire;
    this.rcvRedSoon = rcvRedSoon;
    this.tvLookAll = tvLookAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesSoonExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesSoonExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while not attaching gives the root layout params matching that
    // container; when parent is null, the root gets no such params.
    View root = inflater.inflate(R.layout.dialog_activities_soon_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesSoonExpiredBinding bind(@NonNull View rootView) {
    int id;
    // tv_look_all is cast to BLTextView, so the layout must declare that view with that type (or a
    // subclass) or the cast throws ClassCastException. A null result stops the block at the id
    // just assigned, and the later ids stay unchecked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_red_soon_expire;
      LinearLayout llRedSoonExpire = (LinearLayout) rootView.findViewById(id);
      if (llRedSoonExpire == null) {
        break missingId;
      }

      id = R.id.rcv_red_soon;
      RecyclerView rcvRedSoon = (RecyclerView) rootView.findViewById(id);
      if (rcvRedSoon == null) {
        break missingId;
      }

      id = R.id.tv_look_all;
      BLTextView tvLookAll = (BLTextView) rootView.findViewById(id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which matches the return type of getRoot.
      return new DialogActivitiesSoonExpiredBinding((LinearLayout) rootView, ivClose,
          llRedSoonExpire, rcvRedSoon, tvLookAll, tvTitle);
    }
    // This message always names the single id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
