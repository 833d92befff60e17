/*
 * Wraps a FrameLayout-rooted tree from the user_dialog_black_list layout in typed references to an
 * EditText, two TextViews and a BLTextView. inflate produces the tree and hands it to bind. bind
 * finds add_content, tv_cancel, tv_ensure and tv_title in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserDialogBlackListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText addContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final BLTextView tvEnsure;

  @NonNull
  public final TextView tvTitle;

  private UserDialogBlackListBinding(@NonNull FrameLayout rootView, @NonNull EditText addContent,
      @NonNull TextView tvCancel, @NonNull BLTextView tvEnsure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addContent = addContent;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is this layout's
    // root, while parent still supplies layout params. A null parent with attachToParent false is
    // allowed and yields a detached root.
    View root = inflater.inflate(R.layout.user_dialog_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogBlackListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.add_content;
      // add_content must be an EditText or a subclass; any other type ends in ClassCastException
      // at this cast instead of the missing-view message.
      EditText addContent = (EditText) rootView.findViewById(id);
      if (addContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      BLTextView tvEnsure = (BLTextView) rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs after all four lookups, so a wrong root type only
      // surfaces once every child was found.
      return new UserDialogBlackListBinding((FrameLayout) rootView, addContent, tvCancel, tvEnsure,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
