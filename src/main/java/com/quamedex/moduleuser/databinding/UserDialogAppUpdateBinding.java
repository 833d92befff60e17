/*
 * Wraps a view tree with a FrameLayout root in typed references to four child views: tv_close,
 * tv_desc, tv_progress and tv_version. inflate builds the tree from the user_dialog_app_update
 * layout and passes it to bind. bind can also be called directly on a tree inflated elsewhere, and
 * throws a NullPointerException naming the first of the four ids not found.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BLTextView tvProgress;

  @NonNull
  public final TextView tvVersion;

  private UserDialogAppUpdateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvDesc, @NonNull BLTextView tvProgress, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout params from it; attachToRoot
    // stays false and the view is added by hand below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.user_dialog_app_update, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogAppUpdateBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      // tv_progress is cast to BLTextView, so the layout must declare that class or a subclass
      // there; a plain TextView fails with ClassCastException.
      BLTextView tvProgress = (BLTextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new UserDialogAppUpdateBinding((FrameLayout) rootView, tvClose, tvDesc, tvProgress,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
