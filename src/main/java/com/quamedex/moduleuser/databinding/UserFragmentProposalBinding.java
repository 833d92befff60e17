/*
 * Binds the user_fragment_proposal layout to typed fields: a ScrollView root with a submit
 * TextView, four EditText fields and a RadioGroup. inflate creates the tree, and bind checks ten
 * child ids in order, four of them RadioButton ids. It then builds the binding or throws with the
 * name of the first missing id.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;

public final class UserFragmentProposalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView; bind's cast also accepts a Button, since Button extends TextView.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etLy;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etQq;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Private, called only from bind with every argument already checked non-null. The four
   * RadioButton arguments share one type and the four EditText arguments another, so their order
   * in bind's call must match this list.
   */
  private UserFragmentProposalBinding(@NonNull ScrollView rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etLy, @NonNull EditText etPhone, @NonNull EditText etQq,
      @NonNull EditText etTitle, @NonNull RadioButton rbApp, @NonNull RadioButton rbMerchant,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbZuhao, @NonNull RadioGroup rgType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etLy = etLy;
    this.etPhone = etPhone;
    this.etQq = etQq;
    this.etTitle = etTitle;
    this.rgType = rgType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentProposalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-generated LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for LayoutParams; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_fragment_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentProposalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_ly;
      EditText etLy = (EditText) rootView.findViewById(id);
      if (etLy == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_qq;
      EditText etQq = (EditText) rootView.findViewById(id);
      if (etQq == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      // The RadioButton ids are checked before rg_type, so if a button and the group are both
      // absent, the button's id is the one reported.
      id = R.id.rb_app;
      RadioButton rbApp = (RadioButton) rootView.findViewById(id);
      if (rbApp == null) {
        break missingId;
      }

      id = R.id.rb_merchant;
      RadioButton rbMerchant = (RadioButton) rootView.findViewById(id);
      if (rbMerchant == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = (RadioButton) rootView.findViewById(id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_zuhao;
      RadioButton rbZuhao = (RadioButton) rootView.findViewById(id);
      if (rbZuhao == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = (RadioGroup) rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      // rootView is cast to ScrollView last, after every child lookup has succeeded.
      return new UserFragmentProposalBinding((ScrollView) rootView, btnSubmit, etLy, etPhone, etQq,
          etTitle, rbApp, rbMerchant, rbOther, rbZuhao, rgType);
    }
    // Turns id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
