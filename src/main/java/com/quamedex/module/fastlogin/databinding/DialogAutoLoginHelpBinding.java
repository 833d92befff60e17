/*
 * Binds the dialog_auto_login_help layout. inflate builds the tree under an optional parent, then
 * bind fetches two arrow images, a skip text and a ViewPager2 by ID and stores them in final
 * fields of the holder it returns. The first child not found ends binding with a
 * NullPointerException naming that ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.module.fastlogin.R;
import com.noober.background.view.BLTextView;

public final class DialogAutoLoginHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final BLTextView skipText;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogAutoLoginHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftArrow, @NonNull ImageView rightArrow,
      @NonNull BLTextView skipText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.skipText = skipText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here. Attaching is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auto_login_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoLoginHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and each one sets id first, so a failed lookup breaks out
    // with id still naming the child that was missing.
    missingId: {
      id = R.id.iv_left_arrow;
      ImageView leftArrow = rootView.findViewById(id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      BLTextView skipText = rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DialogAutoLoginHelpBinding((LinearLayout) rootView, leftArrow, rightArrow,
          skipText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
