/*
 * Binds the service evaluation screen's layout to typed references; the layout is a LinearLayout
 * root holding a title bar, text views, a radio group with two radio buttons, an edit field and a
 * button. Either inflate overload inflates the layout and passes its root to bind. bind checks
 * every required ID in order and throws on the first one missing.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.JustifyTextView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;

public final class ActivityEvaluateServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPjContext;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvKfName;

  @NonNull
  public final JustifyTextView tvLy;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final JustifyTextView tvQk;

  @NonNull
  public final JustifyTextView tvResult;

  /**
   * Private so that only bind creates instances, after it has found every view passed here.
   */
  private ActivityEvaluateServiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPjContext, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCp,
      @NonNull RadioButton rbHp, @NonNull TitleBar titleBar, @NonNull TextView tvKfName,
      @NonNull JustifyTextView tvLy, @NonNull TextView tvOrderId, @NonNull JustifyTextView tvQk,
      @NonNull JustifyTextView tvResult) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPjContext = etPjContext;
    this.radioGroup = radioGroup;
    this.titleBar = titleBar;
    this.tvKfName = tvKfName;
    this.tvLy = tvLy;
    this.tvOrderId = tvOrderId;
    this.tvQk = tvQk;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attaching is
    // done separately below so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_evaluate_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching; a failed lookup breaks out of this
    // labeled block, skipping the return and reaching the throw below with id still naming the
    // missing view.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_pj_context;
      EditText etPjContext = (EditText) rootView.findViewById(id);
      if (etPjContext == null) {
        break missingId;
      }

      // The ID name radio_Group is mixed-case and must match the layout exactly, since the
      // generated ID fields keep the case used there.
      id = R.id.radio_Group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_cp;
      RadioButton rbCp = (RadioButton) rootView.findViewById(id);
      if (rbCp == null) {
        break missingId;
      }

      id = R.id.rb_hp;
      RadioButton rbHp = (RadioButton) rootView.findViewById(id);
      if (rbHp == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_kfName;
      TextView tvKfName = (TextView) rootView.findViewById(id);
      if (tvKfName == null) {
        break missingId;
      }

      id = R.id.tv_ly;
      JustifyTextView tvLy = (JustifyTextView) rootView.findViewById(id);
      if (tvLy == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      TextView tvOrderId = (TextView) rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_qk;
      JustifyTextView tvQk = (JustifyTextView) rootView.findViewById(id);
      if (tvQk == null) {
        break missingId;
      }

      id = R.id.tv_result;
      JustifyTextView tvResult = (JustifyTextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's top element
      // to be a LinearLayout.
      return new ActivityEvaluateServiceBinding((LinearLayout) rootView, btnSubmit, etPjContext,
          radioGroup, rbCp, rbHp, titleBar, tvKfName, tvLy, tvOrderId, tvQk, tvResult);
    }
    // Example: if tv_orderId is absent, lookups stop there with id set to R.id.tv_orderId, so
    // tv_qk and tv_result are never searched and the message carries the full resource name of
    // tv_orderId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
