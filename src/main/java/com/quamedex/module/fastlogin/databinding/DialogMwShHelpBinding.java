/*
 * Binds the dialog_mw_sh_help layout to a hint icon, a hint text and a skip text, all found under
 * a LinearLayout root. inflate creates the tree and calls bind, which looks up each view by ID and
 * throws a NullPointerException naming the first one absent.
 */
package com.quamedex.module.fastlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.module.fastlogin.R;
import com.noober.background.view.BLTextView;

public final class DialogMwShHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final BLTextView hintText;

  @NonNull
  public final BLTextView skipText;

  private DialogMwShHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView hintIcon,
      @NonNull BLTextView hintText, @NonNull BLTextView skipText) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMwShHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the attachToParent flag below; with that flag set, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_mw_sh_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMwShHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block on a null result leaves id
    // at the ID that failed.
    missingId: {
      id = R.id.iv_hint;
      ImageView hintIcon = rootView.findViewById(id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      BLTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      BLTextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      return new DialogMwShHelpBinding((LinearLayout) rootView, hintIcon, hintText, skipText);
    }
    // The resource name of that ID, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
