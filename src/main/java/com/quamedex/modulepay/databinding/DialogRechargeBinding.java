/*
 * Binds the dialog_recharge layout by resolving sixteen required views into final fields: three
 * image views, four LinearLayouts, four check boxes and five text views. inflate inflates the
 * layout and hands its root to bind. bind checks each view in declared order and builds the
 * instance through the private constructor only when every one was found; otherwise it throws,
 * naming the first absent ID. Only the three-argument inflate is offered, so callers always state
 * the parent and whether to attach.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulepay.R;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLTextView;

public final class DialogRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llHbpay;

  @NonNull
  public final LinearLayout llUppay;

  @NonNull
  public final LinearLayout llWxpay;

  @NonNull
  public final BLCheckBox rbPayAlipay;

  @NonNull
  public final BLCheckBox rbPayHuabei;

  @NonNull
  public final BLCheckBox rbPayUp;

  @NonNull
  public final BLCheckBox rbPayWeixin;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final BLTextView tvRecharge;

  @NonNull
  public final TextView tvRechargeDesc;

  @NonNull
  public final TextView tvWxPayContent;

  @NonNull
  public final TextView tvWxTip;

  private DialogRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRightArrow, @NonNull ImageView ivWxPay,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llHbpay,
      @NonNull LinearLayout llUppay, @NonNull LinearLayout llWxpay,
      @NonNull BLCheckBox rbPayAlipay, @NonNull BLCheckBox rbPayHuabei,
      @NonNull BLCheckBox rbPayUp, @NonNull BLCheckBox rbPayWeixin, @NonNull TextView tvLimitTip,
      @NonNull BLTextView tvRecharge, @NonNull TextView tvRechargeDesc,
      @NonNull TextView tvWxPayContent, @NonNull TextView tvWxTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRightArrow = ivRightArrow;
    this.ivWxPay = ivWxPay;
    this.llAlipay = llAlipay;
    this.llHbpay = llHbpay;
    this.llUppay = llUppay;
    this.llWxpay = llWxpay;
    this.rbPayAlipay = rbPayAlipay;
    this.rbPayHuabei = rbPayHuabei;
    this.rbPayUp = rbPayUp;
    this.rbPayWeixin = rbPayWeixin;
    this.tvLimitTip = tvLimitTip;
    this.tvRecharge = tvRecharge;
    this.tvRechargeDesc = tvRechargeDesc;
    this.tvWxPayContent = tvWxPayContent;
    this.tvWxTip = tvWxTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets the inflater give the root layout params suited
    // to that parent, while the call returns the dialog's own root. When attachToParent is true
    // the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and stop at the first null. id always holds the ID just searched,
    // so a break leaves it naming the absent view. With ll_uppay missing, for instance, the check
    // boxes and text views are never searched and the exception names ll_uppay.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_wxPay;
      ImageView ivWxPay = rootView.findViewById(id);
      if (ivWxPay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_hbpay;
      LinearLayout llHbpay = rootView.findViewById(id);
      if (llHbpay == null) {
        break missingId;
      }

      id = R.id.ll_uppay;
      LinearLayout llUppay = rootView.findViewById(id);
      if (llUppay == null) {
        break missingId;
      }

      id = R.id.ll_wxpay;
      LinearLayout llWxpay = rootView.findViewById(id);
      if (llWxpay == null) {
        break missingId;
      }

      id = R.id.rb_pay_alipay;
      // Only null is checked here. findViewById is generic, so a view with this ID that is not a
      // BLCheckBox fails at this assignment with ClassCastException, not with the missing-view
      // message.
      BLCheckBox rbPayAlipay = rootView.findViewById(id);
      if (rbPayAlipay == null) {
        break missingId;
      }

      id = R.id.rb_pay_huabei;
      BLCheckBox rbPayHuabei = rootView.findViewById(id);
      if (rbPayHuabei == null) {
        break missingId;
      }

      id = R.id.rb_pay_up;
      BLCheckBox rbPayUp = rootView.findViewById(id);
      if (rbPayUp == null) {
        break missingId;
      }

      id = R.id.rb_pay_weixin;
      BLCheckBox rbPayWeixin = rootView.findViewById(id);
      if (rbPayWeixin == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = rootView.findViewById(id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      BLTextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge_desc;
      TextView tvRechargeDesc = rootView.findViewById(id);
      if (tvRechargeDesc == null) {
        break missingId;
      }

      id = R.id.tv_wxPayContent;
      TextView tvWxPayContent = rootView.findViewById(id);
      if (tvWxPayContent == null) {
        break missingId;
      }

      id = R.id.tv_wx_tip;
      TextView tvWxTip = rootView.findViewById(id);
      if (tvWxTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root type fails
      // here with ClassCastException, even after all lookups succeeded.
      return new DialogRechargeBinding((LinearLayout) rootView, ivClose,
          ivRightArrow, ivWxPay, llAlipay, llHbpay, llUppay, llWxpay, rbPayAlipay, rbPayHuabei,
          rbPayUp, rbPayWeixin, tvLimitTip, tvRecharge, tvRechargeDesc, tvWxPayContent, tvWxTip);
    }
    // Runs only after a break. getResourceName gives the package:type/entry form, so the message
    // shows the readable ID of the first missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
