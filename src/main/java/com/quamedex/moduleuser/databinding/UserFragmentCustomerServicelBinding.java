/*
 * Wraps a ScrollView-rooted form from the user_fragment_customer_servicel layout in typed
 * references to its input views. Both inflate overloads end in bind, which looks up thirteen ids
 * in a fixed order. bind either builds the object or throws a NullPointerException naming the
 * first id not found. The object only holds view references; reading their text or the checked
 * radio button is up to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;

public final class UserFragmentCustomerServicelBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that type, so a layout whose root is
   * anything else fails in bind with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etLy;

  @NonNull
  public final EditText etOrderId;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etQq;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvCsname;

  private UserFragmentCustomerServicelBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnSubmit, @NonNull EditText etLy, @NonNull EditText etOrderId,
      @NonNull EditText etPhone, @NonNull EditText etQq, @NonNull EditText etSearch,
      @NonNull RadioButton rbBsl, @NonNull RadioButton rbOther, @NonNull RadioButton rbTdc,
      @NonNull RadioButton rbZccw, @NonNull RadioGroup rgType, @NonNull RecyclerView rvImg,
      @NonNull TextView tvCsname) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etLy = etLy;
    this.etOrderId = etOrderId;
    this.etPhone = etPhone;
    this.etQq = etQq;
    this.etSearch = etSearch;
    this.rgType = rgType;
    this.rvImg = rvImg;
    this.tvCsname = tvCsname;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentCustomerServicelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is skipped and
    // the null parent never causes a NullPointerException.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentCustomerServicelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's ScrollView root, which bind needs for
    // its cast; passing true would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.user_fragment_customer_servicel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentCustomerServicelBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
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

      id = R.id.et_order_id;
      EditText etOrderId = (EditText) rootView.findViewById(id);
      if (etOrderId == null) {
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

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // The four radio button lookups run before rg_type, so a layout missing both a radio button
      // and the group reports the radio button's id.
      id = R.id.rb_bsl;
      RadioButton rbBsl = (RadioButton) rootView.findViewById(id);
      if (rbBsl == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = (RadioButton) rootView.findViewById(id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_tdc;
      RadioButton rbTdc = (RadioButton) rootView.findViewById(id);
      if (rbTdc == null) {
        break missingId;
      }

      id = R.id.rb_zccw;
      RadioButton rbZccw = (RadioButton) rootView.findViewById(id);
      if (rbZccw == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = (RadioGroup) rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = (RecyclerView) rootView.findViewById(id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_csname;
      TextView tvCsname = (TextView) rootView.findViewById(id);
      if (tvCsname == null) {
        break missingId;
      }

      // Arguments must match the private constructor's parameter order exactly; five neighbours
      // are EditTexts, so swapping two of them would still compile but wire the wrong view to a
      // field.
      return new UserFragmentCustomerServicelBinding((ScrollView) rootView, btnSubmit, etLy,
          etOrderId, etPhone, etQq, etSearch, rbBsl, rbOther, rbTdc, rbZccw, rgType, rvImg,
          tvCsname);
    }
    // The id reported is the one set just before the failed lookup: with et_phone absent,
    // btn_submit, et_ly and et_order_id are found and the message names et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
