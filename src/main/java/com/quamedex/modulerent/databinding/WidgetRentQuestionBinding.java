/*
 * Gives typed access to the views of the widget_rent_question layout: a LinearLayout root holding
 * an ImageView and an inner LinearLayout. Both inflate overloads end in bind. bind looks each
 * child up by ID and either wraps all three views in one immutable object or throws with the
 * missing view's resource name.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

/**
 * Views of the question block on the account detail page.
 */
public final class WidgetRentQuestionBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the given root to LinearLayout, so
   * the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llQuestion;

  private WidgetRentQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuestion,
      @NonNull LinearLayout llQuestion) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.llQuestion = llQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return the parent
    // rather than the new root, and bind needs the layout's own root; the view is added to the
    // parent by hand afterwards.
    View root = inflater.inflate(R.layout.widget_rent_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRentQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // The lookups run in field order and the first null breaks out, so if both views are missing
    // the exception names iv_question.
    missingId: {
      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = rootView.findViewById(id);
      if (llQuestion == null) {
        break missingId;
      }

      return new WidgetRentQuestionBinding((LinearLayout) rootView, ivQuestion, llQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
