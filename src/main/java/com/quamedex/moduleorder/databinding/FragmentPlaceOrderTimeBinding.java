/*
 * Inflates the fragment_place_order_time layout and exposes its child views as public final
 * fields, so callers reach them without repeated findViewById calls. Both inflate overloads end in
 * bind. bind looks up each required id under the root, then either builds the binding or throws an
 * exception that names the first id it could not find. The layout's root must be a LinearLayout,
 * because bind casts it. Every field is final and set once by the private constructor, so the view
 * references a binding holds never change after bind returns.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, because the constructor is private; every field points at a view
 * inside the single root LinearLayout.
 */
public final class FragmentPlaceOrderTimeBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy and the value getRoot returns; each public field below is a
   * descendant that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the background library's BLCheckBox, so the view with id cb_agreement must be that
   * class; otherwise the generic findViewById assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BLCheckBox cbAgreement;

  /**
   * Bound to the id giveTagRecyclerView, which, unlike the other ids here, is written in camel
   * case in the layout.
   */
  @NonNull
  public final RecyclerView giveTagRecyclerView;

  @NonNull
  public final ImageView ivCancelAppointment;

  @NonNull
  public final ImageView ivWrapRecommend;

  /**
   * A BLLinearLayout rather than a plain LinearLayout, so the layout must declare
   * ll_appointment_time with that class for bind's typed lookup to succeed.
   */
  @NonNull
  public final BLLinearLayout llAppointmentTime;

  @NonNull
  public final LinearLayout llCanRentTime;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final LinearLayout llRentGiveAct;

  @NonNull
  public final RelativeLayout rlPlatformRedpacket;

  @NonNull
  public final RelativeLayout rlShopRedpacket;

  /**
   * Bound to rv_prices; it is a separate view from llPrices, and each needs its own id in the
   * layout.
   */
  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppointmentTime;

  @NonNull
  public final TextView tvAppointmentedTime;

  @NonNull
  public final TextView tvDepositMoney;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFreePlayDuration;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPlatformRedPacket;

  @NonNull
  public final TextView tvRecommendDec;

  /**
   * tvReduce, tvTimeNum and tvTip are BLTextView fields, so their layout entries must use that
   * class rather than a plain TextView.
   */
  @NonNull
  public final BLTextView tvReduce;

  @NonNull
  public final TextView tvRentMoney;

  @NonNull
  public final TextView tvRentingPeriod;

  @NonNull
  public final TextView tvShopRedPacket;

  @NonNull
  public final BLTextView tvTimeNum;

  @NonNull
  public final BLTextView tvTip;

  @NonNull
  public final TextView tvTvRedPacketTip;

  @NonNull
  public final TextView tvUseDiscount;

  /**
   * Receives views in the exact positional order of bind's call and assigns them to fields;
   * swapping two arguments of the same type, such as two TextViews, would still compile but wire
   * the wrong view to a field.
   */
  private FragmentPlaceOrderTimeBinding(@NonNull LinearLayout rootView,
      @NonNull BLCheckBox cbAgreement, @NonNull RecyclerView giveTagRecyclerView,
      @NonNull ImageView ivCancelAppointment, @NonNull ImageView ivShopRight,
      @NonNull ImageView ivWrapRecommend, @NonNull BLLinearLayout llAppointmentTime,
      @NonNull LinearLayout llCanRentTime, @NonNull LinearLayout llPrices,
      @NonNull LinearLayout llRentGiveAct, @NonNull RelativeLayout rlPlatformRedpacket,
      @NonNull RelativeLayout rlShopRedpacket, @NonNull RecyclerView rvPrices, @NonNull TextView tvAdd,
      @NonNull TextView tvAgreement, @NonNull TextView tvAppointmentTime,
      @NonNull TextView tvAppointmentedTime, @NonNull TextView tvDepositMoney,
      @NonNull TextView tvDiscount, @NonNull TextView tvFreePlayDuration,
      @NonNull TextView tvOrderTips, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPlatformRedPacket, @NonNull TextView tvRecommendDec,
      @NonNull BLTextView tvReduce, @NonNull TextView tvRentMoney,
      @NonNull TextView tvRentingPeriod, @NonNull TextView tvShopRedPacket,
      @NonNull BLTextView tvTimeNum, @NonNull BLTextView tvTip,
      @NonNull TextView tvTvRedPacketTip, @NonNull TextView tvUseDiscount) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.giveTagRecyclerView = giveTagRecyclerView;
    this.ivCancelAppointment = ivCancelAppointment;
    this.ivWrapRecommend = ivWrapRecommend;
    this.llAppointmentTime = llAppointmentTime;
    this.llCanRentTime = llCanRentTime;
    this.llPrices = llPrices;
    this.llRentGiveAct = llRentGiveAct;
    this.rlPlatformRedpacket = rlPlatformRedpacket;
    this.rlShopRedpacket = rlShopRedpacket;
    this.rvPrices = rvPrices;
    this.tvAdd = tvAdd;
    this.tvAgreement = tvAgreement;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvAppointmentedTime = tvAppointmentedTime;
    this.tvDepositMoney = tvDepositMoney;
    this.tvDiscount = tvDiscount;
    this.tvFreePlayDuration = tvFreePlayDuration;
    this.tvOrderTips = tvOrderTips;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPlatformRedPacket = tvPlatformRedPacket;
    this.tvRecommendDec = tvRecommendDec;
    this.tvReduce = tvReduce;
    this.tvRentMoney = tvRentMoney;
    this.tvRentingPeriod = tvRentingPeriod;
    this.tvShopRedPacket = tvShopRedPacket;
    this.tvTimeNum = tvTimeNum;
    this.tvTip = tvTip;
    this.tvTvRedPacketTip = tvTvRedPacketTip;
    this.tvUseDiscount = tvUseDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
    // LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentPlaceOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; without a parent, the layout params declared on
    // the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted, so it returns the layout's own
    // root instead of parent. Passing parent still lets the root's layout params be generated for
    // that container.
    View root = inflater.inflate(R.layout.fragment_place_order_time, parent, false);
    // Attaching is done by hand and requires a non-null parent; addView appends root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on its own for a view inflated elsewhere, for example by a list adapter, as long as
   * that view's hierarchy contains every id checked below.
   */
  @NonNull
  public static FragmentPlaceOrderTimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing:
      // cb_agreement is tested first and tv_useDiscount last, so a layout lacking both reports
      // cb_agreement.
      id = R.id.cb_agreement;
      BLCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.giveTagRecyclerView;
      RecyclerView giveTagRecyclerView = rootView.findViewById(id);
      if (giveTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_cancel_appointment;
      ImageView ivCancelAppointment = rootView.findViewById(id);
      if (ivCancelAppointment == null) {
        break missingId;
      }

      id = R.id.iv_shop_right;
      ImageView ivShopRight = rootView.findViewById(id);
      if (ivShopRight == null) {
        break missingId;
      }

      id = R.id.iv_wrap_recommend;
      ImageView ivWrapRecommend = rootView.findViewById(id);
      if (ivWrapRecommend == null) {
        break missingId;
      }

      id = R.id.ll_appointment_time;
      BLLinearLayout llAppointmentTime = rootView.findViewById(id);
      if (llAppointmentTime == null) {
        break missingId;
      }

      id = R.id.ll_canRentTime;
      LinearLayout llCanRentTime = rootView.findViewById(id);
      if (llCanRentTime == null) {
        break missingId;
      }

      id = R.id.ll_prices;
      LinearLayout llPrices = rootView.findViewById(id);
      if (llPrices == null) {
        break missingId;
      }

      id = R.id.ll_rent_give_act;
      LinearLayout llRentGiveAct = rootView.findViewById(id);
      if (llRentGiveAct == null) {
        break missingId;
      }

      id = R.id.rl_platform_redpacket;
      RelativeLayout rlPlatformRedpacket = rootView.findViewById(id);
      if (rlPlatformRedpacket == null) {
        break missingId;
      }

      id = R.id.rl_shop_redpacket;
      RelativeLayout rlShopRedpacket = rootView.findViewById(id);
      if (rlShopRedpacket == null) {
        break missingId;
      }

      id = R.id.rv_prices;
      RecyclerView rvPrices = rootView.findViewById(id);
      if (rvPrices == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_appointment_time;
      TextView tvAppointmentTime = rootView.findViewById(id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_appointmented_time;
      TextView tvAppointmentedTime = rootView.findViewById(id);
      if (tvAppointmentedTime == null) {
        break missingId;
      }

      id = R.id.tv_deposit_money;
      TextView tvDepositMoney = rootView.findViewById(id);
      if (tvDepositMoney == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_freePlayDuration;
      TextView tvFreePlayDuration = rootView.findViewById(id);
      if (tvFreePlayDuration == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView tvOrderTips = rootView.findViewById(id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_originalPrice;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_platform_red_packet;
      TextView tvPlatformRedPacket = rootView.findViewById(id);
      if (tvPlatformRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_recommend_dec;
      TextView tvRecommendDec = rootView.findViewById(id);
      if (tvRecommendDec == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      BLTextView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_rent_money;
      TextView tvRentMoney = rootView.findViewById(id);
      if (tvRentMoney == null) {
        break missingId;
      }

      id = R.id.tv_renting_period;
      TextView tvRentingPeriod = rootView.findViewById(id);
      if (tvRentingPeriod == null) {
        break missingId;
      }

      id = R.id.tv_shop_red_packet;
      TextView tvShopRedPacket = rootView.findViewById(id);
      if (tvShopRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_time_num;
      BLTextView tvTimeNum = rootView.findViewById(id);
      if (tvTimeNum == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      BLTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tv_red_packet_tip;
      TextView tvTvRedPacketTip = rootView.findViewById(id);
      if (tvTvRedPacketTip == null) {
        break missingId;
      }

      id = R.id.tv_useDiscount;
      TextView tvUseDiscount = rootView.findViewById(id);
      if (tvUseDiscount == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException instead of the missing-view message.
      return new FragmentPlaceOrderTimeBinding((LinearLayout) rootView, cbAgreement,
          giveTagRecyclerView, ivCancelAppointment, ivShopRight, ivWrapRecommend,
          llAppointmentTime, llCanRentTime, llPrices, llRentGiveAct, rlPlatformRedpacket,
          rlShopRedpacket, rvPrices, tvAdd, tvAgreement, tvAppointmentTime, tvAppointmentedTime,
          tvDepositMoney, tvDiscount, tvFreePlayDuration, tvOrderTips, tvOriginalPrice,
          tvPlatformRedPacket, tvRecommendDec, tvReduce, tvRentMoney, tvRentingPeriod,
          tvShopRedPacket, tvTimeNum, tvTip, tvTvRedPacketTip, tvUseDiscount);
    }
    // Reached only through a break, at which point id still holds the lookup that failed. The
    // message then carries the full resource name in the form package:id/tv_tip, for example.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when bind runs, so a layout edit that drops or renames any of these ids fails on the
    // first inflation rather than later, when the view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
