/*
 * Holds typed references to the views of the dialog_basic_style layout, whose root must be a
 * LinearLayout. inflate creates the layout and hands it to bind. bind looks up each required child
 * by ID and either builds the binding or throws, naming the first ID it could not find. Callers
 * then read the public fields and getRoot.
 */
package com.quamedex.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.R;

/**
 * Views of the basic dialog: title, body, and a bottom row of two buttons split by a line.
 */
public final class DialogBasicStyleBinding implements ViewBinding {
  /**
   * The layout root as found in bind, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * alertHLine and alertVLine are plain Views; bind checks only that they exist, not what type
   * they are.
   */
  @NonNull
  public final View alertHLine;

  @NonNull
  public final View alertVLine;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogBasicStyleBinding(@NonNull LinearLayout rootView, @NonNull View alertHLine,
      @NonNull View alertVLine, @NonNull LinearLayout bottomLayout, @NonNull TextView negativeBtn,
      @NonNull TextView positiveBtn, @NonNull TextView tvDialogBody,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.alertHLine = alertHLine;
    this.alertVLine = alertVLine;
    this.bottomLayout = bottomLayout;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasicStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasicStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params. The view is
    // added separately, so this method works with the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_basic_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // The labelled block sends any failed lookup to the single throw below. Lookups run top to
    // bottom, so when several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.alert_h_line;
      View alertHLine = rootView.findViewById(id);
      if (alertHLine == null) {
        break missingId;
      }

      id = R.id.alert_v_line;
      View alertVLine = rootView.findViewById(id);
      if (alertVLine == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_body;
      TextView tvDialogBody = rootView.findViewById(id);
      if (tvDialogBody == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new DialogBasicStyleBinding((LinearLayout) rootView, alertHLine, alertVLine,
          bottomLayout, negativeBtn, positiveBtn, tvDialogBody, tvDialogTitle);
    }
    // getResourceName gives the full name in the form package:type/entry, for example ending in
    // id/tv_dialog_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
