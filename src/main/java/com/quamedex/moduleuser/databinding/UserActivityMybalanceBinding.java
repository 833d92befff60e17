/*
 * Binds the user_activity_mybalance layout, whose root must be a ScrollView, to typed references
 * for its title bar and four text views so callers avoid repeated findViewById lookups. Either
 * inflate overload inflates the layout and hands the root to bind, and bind can also be called on
 * a tree already inflated. bind requires all ten expected IDs to exist before it builds the
 * object.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityMybalanceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView amount;

  /**
   * Bound to tv_djamount. The other text fields also drop the tv_ prefix of their IDs: amount is
   * tv_amount, feedback is tv_feedback and limitTime is tv_limit_time.
   */
  @NonNull
  public final TextView djAmount;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView limitTime;

  private UserActivityMybalanceBinding(@NonNull ScrollView rootView, @NonNull ImageView imgDjwen,
      @NonNull LinearLayout llLimit, @NonNull TitleBar titleBar, @NonNull TextView tv,
      @NonNull TextView amount, @NonNull TextView djAmount, @NonNull TextView feedback,
      @NonNull BLTextView tvGocz, @NonNull TextView limitTime, @NonNull BLTextView tvTxbtn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.amount = amount;
    this.djAmount = djAmount;
    this.feedback = feedback;
    this.limitTime = limitTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMybalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMybalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below, instead of letting the inflater attach, keeps the
    // return value as the inflated root while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.user_activity_mybalance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMybalanceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first ID not
    // found, and the later views are never looked up.
    missingId: {
      id = R.id.img_djwen;
      ImageView imgDjwen = rootView.findViewById(id);
      if (imgDjwen == null) {
        break missingId;
      }

      id = R.id.ll_limit;
      LinearLayout llLimit = rootView.findViewById(id);
      if (llLimit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_djamount;
      TextView djAmount = rootView.findViewById(id);
      if (djAmount == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.tv_gocz;
      BLTextView tvGocz = rootView.findViewById(id);
      if (tvGocz == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView limitTime = rootView.findViewById(id);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.tv_txbtn;
      BLTextView tvTxbtn = rootView.findViewById(id);
      if (tvTxbtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in has a root other than a
      // ScrollView.
      return new UserActivityMybalanceBinding((ScrollView) rootView, imgDjwen, llLimit, titleBar,
          tv, amount, djAmount, feedback, tvGocz, limitTime, tvTxbtn);
    }
    // getResourceName turns the int ID into its full resource name, e.g. text ending in id/tv_gocz
    // when that view is missing, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
