/*
 * Maps the activity_appraise_detail layout onto typed fields. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and builds the binding only when all
 * of them are found. A missing child makes bind throw a NullPointerException that names that id,
 * so a binding never holds a null field. The root must be a LinearLayout, and getRoot returns it.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.RentAppraiseWidget;

public final class ActivityAppraiseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavCollect;

  @NonNull
  public final RentAppraiseWidget appraiseWidget;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvRent;

  /**
   * Takes the views that bind has already found; rootLayout is the same object as rootView.
   */
  private ActivityAppraiseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView collectAnimation, @NonNull LinearLayout rootLayout,
      @NonNull RentAppraiseWidget appraiseWidget, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView collectText, @NonNull AppCompatTextView rentText) {
    this.rootView = rootView;
    this.lavCollect = collectAnimation;
    this.appraiseWidget = appraiseWidget;
    this.titleBar = titleBar;
    this.tvCollect = collectText;
    this.tvRent = rentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppraiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppraiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so root is the inflated layout itself
    // and not the parent; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_appraise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppraiseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order shown, and id is set before each one, so when the block is left
    // early it holds the first id that was not found.
    missingId: {
      id = R.id.lav_collect;
      LottieAnimationView collectAnimation = rootView.findViewById(id);
      if (collectAnimation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, not with the
      // missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rentAppraiseWigdet;
      RentAppraiseWidget appraiseWidget = rootView.findViewById(id);
      if (appraiseWidget == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      AppCompatTextView rentText = rootView.findViewById(id);
      if (rentText == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed.
      return new ActivityAppraiseDetailBinding((LinearLayout) rootView, collectAnimation,
          rootLayout, appraiseWidget, titleBar, collectText, rentText);
    }
    // For example, if tv_collect is absent, id still holds R.id.tv_collect and the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
