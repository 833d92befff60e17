/*
 * Binds the pay-recharge screen's layout to typed view fields. Both inflate overloads inflate
 * activity_pay_recharge and hand the root to bind, which looks each required view up by ID in a
 * fixed order and either builds the binding through the private constructor or throws naming the
 * first ID it could not find. Callers then read the public final fields and getRoot, none of which
 * change after construction.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.FitSystemWindowLinearLayout;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulepay.R;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;

public final class ActivityPayRechargeBinding implements ViewBinding {
  /**
   * Typed as FitSystemWindowLinearLayout because bind casts the root to that class; a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final FitSystemWindowLinearLayout rootView;

  @NonNull
  public final EditText etMoneyToRecharge;

  @NonNull
  public final ImageView firstRechargehbMsg;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llHbpay;

  @NonNull
  public final LinearLayout llUppay;

  @NonNull
  public final BLRadioButton rbPayAlipay;

  @NonNull
  public final BLRadioButton rbPayHuabei;

  @NonNull
  public final BLRadioButton rbPayUp;

  @NonNull
  public final BLRadioButton rbPayWeixin;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final RecyclerView rvRechargeActivity;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final BLTextView tvNeedPayMoney;

  @NonNull
  public final BLTextView tvRecharge;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final TextView tvWxPayContent;

  @NonNull
  public final TextView tvWxTip;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; parameters
   * arrive in bind's lookup order.
   */
  private ActivityPayRechargeBinding(@NonNull FitSystemWindowLinearLayout rootView,
      @NonNull EditText etMoneyToRecharge, @NonNull ImageView firstRechargehbMsg,
      @NonNull ImageView ivAd, @NonNull ImageView ivWxPay, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llHbpay, @NonNull LinearLayout llUppay, @NonNull LinearLayout llWxpay,
      @NonNull BLRadioButton rbPayAlipay, @NonNull BLRadioButton rbPayHuabei,
      @NonNull BLRadioButton rbPayUp, @NonNull BLRadioButton rbPayWeixin,
      @NonNull RecyclerView rvRecharge, @NonNull RecyclerView rvRechargeActivity,
      @NonNull TitleBar titleBar, @NonNull TextView tvFeedback, @NonNull TextView tvHide,
      @NonNull TextView tvLimitTip, @NonNull BLTextView tvNeedPayMoney,
      @NonNull BLTextView tvRecharge, @NonNull TextView tvText,
      @NonNull TextView tvWarn, @NonNull TextView tvWxPayContent, @NonNull TextView tvWxTip) {
    this.rootView = rootView;
    this.etMoneyToRecharge = etMoneyToRecharge;
    this.firstRechargehbMsg = firstRechargehbMsg;
    this.ivAd = ivAd;
    this.llAlipay = llAlipay;
    this.llHbpay = llHbpay;
    this.llUppay = llUppay;
    this.rbPayAlipay = rbPayAlipay;
    this.rbPayHuabei = rbPayHuabei;
    this.rbPayUp = rbPayUp;
    this.rbPayWeixin = rbPayWeixin;
    this.rvRecharge = rvRecharge;
    this.rvRechargeActivity = rvRechargeActivity;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
    this.tvHide = tvHide;
    this.tvLimitTip = tvLimitTip;
    this.tvNeedPayMoney = tvNeedPayMoney;
    this.tvRecharge = tvRecharge;
    this.tvWarn = tvWarn;
    this.tvWxPayContent = tvWxPayContent;
    this.tvWxTip = tvWxTip;
  }

  /**
   * Returns the inflated layout root itself, the view to set as content or add to a parent.
   */
  @Override
  @NonNull
  public FitSystemWindowLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityPayRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so root is always the layout
    // root rather than the parent, which bind needs; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayRechargeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that
    // came back null.
    int id;
    // Labeled block: any null lookup breaks out to the error path after it, skipping the return;
    // reaching the end means all views were found.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth of the layout.
      id = R.id.et_money_to_recharge;
      EditText etMoneyToRecharge = rootView.findViewById(id);
      if (etMoneyToRecharge == null) {
        break missingId;
      }

      id = R.id.first_rechargehb_msg;
      ImageView firstRechargehbMsg = rootView.findViewById(id);
      if (firstRechargehbMsg == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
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
      BLRadioButton rbPayAlipay = rootView.findViewById(id);
      if (rbPayAlipay == null) {
        break missingId;
      }

      id = R.id.rb_pay_huabei;
      BLRadioButton rbPayHuabei = rootView.findViewById(id);
      if (rbPayHuabei == null) {
        break missingId;
      }

      id = R.id.rb_pay_up;
      BLRadioButton rbPayUp = rootView.findViewById(id);
      if (rbPayUp == null) {
        break missingId;
      }

      id = R.id.rb_pay_weixin;
      BLRadioButton rbPayWeixin = rootView.findViewById(id);
      if (rbPayWeixin == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = rootView.findViewById(id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.rv_recharge_activity;
      RecyclerView rvRechargeActivity = rootView.findViewById(id);
      if (rvRechargeActivity == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = rootView.findViewById(id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = rootView.findViewById(id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_money;
      BLTextView tvNeedPayMoney = rootView.findViewById(id);
      if (tvNeedPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      BLTextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvTextParam = rootView.findViewById(id);
      if (tvTextParam == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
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

      // The cast runs only after every lookup passes, so a root of the wrong type still throws
      // only once all IDs are present.
      return new ActivityPayRechargeBinding((FitSystemWindowLinearLayout) rootView,
          etMoneyToRecharge, firstRechargehbMsg, ivAd, ivWxPay, llAlipay, llHbpay, llUppay,
          llWxpay, rbPayAlipay, rbPayHuabei, rbPayUp, rbPayWeixin, rvRecharge, rvRechargeActivity,
          titleBar, tvFeedback, tvHide, tvLimitTip, tvNeedPayMoney, tvRecharge, tvTextParam,
          tvWarn, tvWxPayContent, tvWxTip);
    }
    // getResourceName turns the numeric ID into its resource name for the message. Only the first
    // missing view in lookup order is reported: if both iv_ad and tv_warn are absent, only iv_ad
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
