/*
 * Holds the order detail layout's views in final fields: mostly TextViews and LinearLayouts, with
 * a few ImageViews and RelativeLayouts and one RecyclerView. inflate turns the layout into views
 * and hands the root to bind. bind finds each ID under the LinearLayout root in ID-name order and
 * only then builds the binding, so no field of a returned binding is null. If any ID is absent,
 * bind throws with that ID's resource name and no binding is returned.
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

/**
 * Views of the second order detail page: account, prices, evaluations and service entries.
 */
public final class FragmentOrderdetail2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * LinearLayout before storing it here, so a root of any other type cannot reach this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are sorted by ID name, the same order bind looks them up in and the constructor takes
   * them, so a view that is added or removed can be lined up across all three places.
   */
  @NonNull
  public final ImageView ivHomeList;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final RelativeLayout leaseorderItemJsmrel;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llEvaluateTime;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final LinearLayout llHaoEvaluate;

  @NonNull
  public final LinearLayout llHaoEvaluateTime;

  @NonNull
  public final LinearLayout llLxkf;

  @NonNull
  public final LinearLayout llPirce;

  @NonNull
  public final LinearLayout llPjContent;

  @NonNull
  public final LinearLayout llReturnMoney;

  @NonNull
  public final LinearLayout llTimeXiax;

  @NonNull
  public final LinearLayout llTopPrice;

  /**
   * The three orderdetail_ TextViews and the four rent_item_ ones follow, grouped here only by the
   * sorting of their IDs.
   */
  @NonNull
  public final TextView orderdetailIshongb;

  @NonNull
  public final TextView orderdetailOrdersave;

  @NonNull
  public final TextView orderdetailPayamount;

  @NonNull
  public final TextView rentItemGamequ;

  @NonNull
  public final TextView rentItemGameservice;

  @NonNull
  public final TextView rentItemIsyajin;

  @NonNull
  public final TextView rentItemZutime;

  /**
   * The four rl_ RelativeLayouts follow; leaseorder_item_jsmrel is also a RelativeLayout but sorts
   * earlier.
   */
  @NonNull
  public final RelativeLayout rlOrderPledge;

  @NonNull
  public final RelativeLayout rlOrderRental;

  @NonNull
  public final RelativeLayout rlRedPage;

  @NonNull
  public final RelativeLayout rlTotalPrice;

  /**
   * Only the RecyclerView reference is kept. This class sets no adapter or layout manager on it,
   * so whatever fills the list must attach both before items appear.
   */
  @NonNull
  public final RecyclerView rvZjDetail;

  @NonNull
  public final TextView tvActId;

  @NonNull
  public final TextView tvComplaint;

  @NonNull
  public final TextView tvCustomerService2;

  @NonNull
  public final TextView tvEtimer;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvEvaluateTime;

  @NonNull
  public final TextView tvHaoEvaluate;

  @NonNull
  public final TextView tvHaoEvaluateTime;

  @NonNull
  public final TextView tvJsm;

  @NonNull
  public final TextView tvMoreProcessInformation;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderRental;

  @NonNull
  public final TextView tvOrderStimer;

  @NonNull
  public final TextView tvOrderUnlockCode;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvRemark2;

  @NonNull
  public final TextView tvRentIntroduce;

  @NonNull
  public final TextView tvRentItemAmount;

  @NonNull
  public final TextView tvReturnMoney;

  @NonNull
  public final TextView tvReturnType;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final TextView tvStimer;

  @NonNull
  public final TextView tvTsMore;

  /**
   * bind checks every parameter against null before this runs. Many consecutive parameters are
   * plain TextViews, so exchanging two in the call would still compile and point a field at the
   * wrong view; the argument list in bind must keep exactly this order.
   */
  private FragmentOrderdetail2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivHomeList,
      @NonNull ImageView ivProblem, @NonNull RelativeLayout leaseorderItemJsmrel,
      @NonNull LinearLayout llActivity, @NonNull LinearLayout llCustomerService,
      @NonNull LinearLayout llEvaluate, @NonNull LinearLayout llEvaluateTime,
      @NonNull LinearLayout llGoodsInfo, @NonNull LinearLayout llHaoEvaluate,
      @NonNull LinearLayout llHaoEvaluateTime, @NonNull LinearLayout llLxkf,
      @NonNull LinearLayout llPirce, @NonNull LinearLayout llPjContent,
      @NonNull LinearLayout llReturnMoney, @NonNull LinearLayout llTimeXiax,
      @NonNull LinearLayout llTopPrice, @NonNull TextView orderdetailIshongb,
      @NonNull TextView orderdetailOrdersave, @NonNull TextView orderdetailPayamount,
      @NonNull TextView rentItemGamequ, @NonNull TextView rentItemGameservice,
      @NonNull TextView rentItemIsyajin, @NonNull TextView rentItemZutime,
      @NonNull RelativeLayout rlOrderPledge, @NonNull RelativeLayout rlOrderRental,
      @NonNull RelativeLayout rlRedPage, @NonNull RelativeLayout rlTotalPrice,
      @NonNull RecyclerView rvZjDetail, @NonNull TextView tvActId, @NonNull TextView tvComplaint,
      @NonNull TextView tvCustomerService2, @NonNull TextView tvEtimer,
      @NonNull TextView tvEvaluate, @NonNull TextView tvEvaluateTime,
      @NonNull TextView tvHaoEvaluate, @NonNull TextView tvHaoEvaluateTime, @NonNull TextView tvJsm,
      @NonNull TextView tvMoreProcessInformation, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderRental, @NonNull TextView tvOrderStimer,
      @NonNull TextView tvOrderUnlockCode, @NonNull TextView tvRemark1, @NonNull TextView tvRemark2,
      @NonNull TextView tvRentIntroduce, @NonNull TextView tvRentItemAmount,
      @NonNull TextView tvReturnMoney, @NonNull TextView tvReturnType, @NonNull TextView tvSendTo,
      @NonNull TextView tvStimer, @NonNull TextView tvTsMore) {
    // Plain assignment with no copying and no further lookups: each field refers to the very view
    // object found in the inflated tree.
    this.rootView = rootView;
    this.ivHomeList = ivHomeList;
    this.ivProblem = ivProblem;
    this.leaseorderItemJsmrel = leaseorderItemJsmrel;
    this.llActivity = llActivity;
    this.llCustomerService = llCustomerService;
    this.llEvaluate = llEvaluate;
    this.llEvaluateTime = llEvaluateTime;
    this.llGoodsInfo = llGoodsInfo;
    this.llHaoEvaluate = llHaoEvaluate;
    this.llHaoEvaluateTime = llHaoEvaluateTime;
    this.llLxkf = llLxkf;
    this.llPirce = llPirce;
    this.llPjContent = llPjContent;
    this.llReturnMoney = llReturnMoney;
    this.llTimeXiax = llTimeXiax;
    this.llTopPrice = llTopPrice;
    this.orderdetailIshongb = orderdetailIshongb;
    this.orderdetailOrdersave = orderdetailOrdersave;
    this.orderdetailPayamount = orderdetailPayamount;
    this.rentItemGamequ = rentItemGamequ;
    this.rentItemGameservice = rentItemGameservice;
    this.rentItemIsyajin = rentItemIsyajin;
    this.rentItemZutime = rentItemZutime;
    this.rlOrderPledge = rlOrderPledge;
    this.rlOrderRental = rlOrderRental;
    this.rlRedPage = rlRedPage;
    this.rlTotalPrice = rlTotalPrice;
    this.rvZjDetail = rvZjDetail;
    this.tvActId = tvActId;
    this.tvComplaint = tvComplaint;
    this.tvCustomerService2 = tvCustomerService2;
    this.tvEtimer = tvEtimer;
    this.tvEvaluate = tvEvaluate;
    this.tvEvaluateTime = tvEvaluateTime;
    this.tvHaoEvaluate = tvHaoEvaluate;
    this.tvHaoEvaluateTime = tvHaoEvaluateTime;
    this.tvJsm = tvJsm;
    this.tvMoreProcessInformation = tvMoreProcessInformation;
    this.tvOrderId = tvOrderId;
    this.tvOrderRental = tvOrderRental;
    this.tvOrderStimer = tvOrderStimer;
    this.tvOrderUnlockCode = tvOrderUnlockCode;
    this.tvRemark1 = tvRemark1;
    this.tvRemark2 = tvRemark2;
    this.tvRentIntroduce = tvRentIntroduce;
    this.tvRentItemAmount = tvRentItemAmount;
    this.tvReturnMoney = tvReturnMoney;
    this.tvReturnType = tvReturnType;
    this.tvSendTo = tvSendTo;
    this.tvStimer = tvStimer;
    this.tvTsMore = tvTsMore;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderdetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root element produce no layout
    // parameters. Use the three-argument form with a container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderdetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because an attaching inflate returns the parent rather
    // than the new root, and bind must be given the root itself.
    View root = inflater.inflate(R.layout.fragment_orderdetail2, parent, false);
    // Attachment is done by hand afterwards, so with attachToParent true the parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderdetail2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // Each lookup below breaks out of this block on null. Execution cannot fall off the end of the
    // block, because its last statement returns, so the code after it runs only when a lookup has
    // failed.
    missingId: {
      // findViewById searches rootView and all of its descendants, so a view nested deep in the
      // layout is still found. If an ID is duplicated, the first match in the tree is the one
      // bound.
      id = R.id.iv_home_list;
      ImageView ivHomeList = rootView.findViewById(id);
      if (ivHomeList == null) {
        break missingId;
      }

      id = R.id.iv_problem;
      ImageView ivProblem = rootView.findViewById(id);
      if (ivProblem == null) {
        break missingId;
      }

      // Every lookup repeats one pattern: set id, look the view up, break on null. A new view
      // needs the same three steps at the position matching its ID's sorted place.
      id = R.id.leaseorder_item_jsmrel;
      RelativeLayout leaseorderItemJsmrel = rootView.findViewById(id);
      if (leaseorderItemJsmrel == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      LinearLayout llActivity = rootView.findViewById(id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = rootView.findViewById(id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = rootView.findViewById(id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_evaluate_time;
      LinearLayout llEvaluateTime = rootView.findViewById(id);
      if (llEvaluateTime == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = rootView.findViewById(id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.ll_hao_evaluate;
      LinearLayout llHaoEvaluate = rootView.findViewById(id);
      if (llHaoEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_hao_evaluate_time;
      LinearLayout llHaoEvaluateTime = rootView.findViewById(id);
      if (llHaoEvaluateTime == null) {
        break missingId;
      }

      id = R.id.ll_lxkf;
      LinearLayout llLxkf = rootView.findViewById(id);
      if (llLxkf == null) {
        break missingId;
      }

      id = R.id.ll_pirce;
      LinearLayout llPirce = rootView.findViewById(id);
      if (llPirce == null) {
        break missingId;
      }

      id = R.id.ll_pj_content;
      LinearLayout llPjContent = rootView.findViewById(id);
      if (llPjContent == null) {
        break missingId;
      }

      id = R.id.ll_return_money;
      LinearLayout llReturnMoney = rootView.findViewById(id);
      if (llReturnMoney == null) {
        break missingId;
      }

      id = R.id.ll_time_xiax;
      LinearLayout llTimeXiax = rootView.findViewById(id);
      if (llTimeXiax == null) {
        break missingId;
      }

      id = R.id.ll_top_price;
      LinearLayout llTopPrice = rootView.findViewById(id);
      if (llTopPrice == null) {
        break missingId;
      }

      // Halfway through the sequence. If orderdetail_ishongb and tv_jsm were both absent, the
      // lookup of orderdetail_ishongb fails first and tv_jsm is never reached, so only the former
      // appears in the message.
      id = R.id.orderdetail_ishongb;
      TextView orderdetailIshongb = rootView.findViewById(id);
      if (orderdetailIshongb == null) {
        break missingId;
      }

      id = R.id.orderdetail_ordersave;
      TextView orderdetailOrdersave = rootView.findViewById(id);
      if (orderdetailOrdersave == null) {
        break missingId;
      }

      id = R.id.orderdetail_payamount;
      TextView orderdetailPayamount = rootView.findViewById(id);
      if (orderdetailPayamount == null) {
        break missingId;
      }

      id = R.id.rent_item_gamequ;
      TextView rentItemGamequ = rootView.findViewById(id);
      if (rentItemGamequ == null) {
        break missingId;
      }

      id = R.id.rent_item_gameservice;
      TextView rentItemGameservice = rootView.findViewById(id);
      if (rentItemGameservice == null) {
        break missingId;
      }

      id = R.id.rent_item_isyajin;
      TextView rentItemIsyajin = rootView.findViewById(id);
      if (rentItemIsyajin == null) {
        break missingId;
      }

      id = R.id.rent_item_zutime;
      TextView rentItemZutime = rootView.findViewById(id);
      if (rentItemZutime == null) {
        break missingId;
      }

      id = R.id.rl_order_pledge;
      RelativeLayout rlOrderPledge = rootView.findViewById(id);
      if (rlOrderPledge == null) {
        break missingId;
      }

      id = R.id.rl_order_rental;
      RelativeLayout rlOrderRental = rootView.findViewById(id);
      if (rlOrderRental == null) {
        break missingId;
      }

      id = R.id.rl_red_page;
      RelativeLayout rlRedPage = rootView.findViewById(id);
      if (rlRedPage == null) {
        break missingId;
      }

      id = R.id.rl_total_price;
      RelativeLayout rlTotalPrice = rootView.findViewById(id);
      if (rlTotalPrice == null) {
        break missingId;
      }

      // The only RecyclerView looked up. The generic findViewById result is cast to the declared
      // type on assignment, so if this ID named a view of another class the line would throw
      // ClassCastException.
      id = R.id.rv_zj_detail;
      RecyclerView rvZjDetail = rootView.findViewById(id);
      if (rvZjDetail == null) {
        break missingId;
      }

      // The remaining lookups are all tv_ IDs, each expected to be a TextView or a subclass of it.
      id = R.id.tv_act_id;
      TextView tvActId = rootView.findViewById(id);
      if (tvActId == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      TextView tvComplaint = rootView.findViewById(id);
      if (tvComplaint == null) {
        break missingId;
      }

      // This ID mixes camel case with underscores, and the field name follows it as written,
      // keeping the digit.
      id = R.id.tv_customerService2;
      TextView tvCustomerService2 = rootView.findViewById(id);
      if (tvCustomerService2 == null) {
        break missingId;
      }

      id = R.id.tv_etimer;
      TextView tvEtimer = rootView.findViewById(id);
      if (tvEtimer == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = rootView.findViewById(id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_time;
      TextView tvEvaluateTime = rootView.findViewById(id);
      if (tvEvaluateTime == null) {
        break missingId;
      }

      id = R.id.tv_hao_evaluate;
      TextView tvHaoEvaluate = rootView.findViewById(id);
      if (tvHaoEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_hao_evaluate_time;
      TextView tvHaoEvaluateTime = rootView.findViewById(id);
      if (tvHaoEvaluateTime == null) {
        break missingId;
      }

      id = R.id.tv_jsm;
      TextView tvJsm = rootView.findViewById(id);
      if (tvJsm == null) {
        break missingId;
      }

      // Like tv_customerService2, this ID keeps its camel case.
      id = R.id.tv_moreProcessInformation;
      TextView tvMoreProcessInformation = rootView.findViewById(id);
      if (tvMoreProcessInformation == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_rental;
      TextView tvOrderRental = rootView.findViewById(id);
      if (tvOrderRental == null) {
        break missingId;
      }

      id = R.id.tv_order_stimer;
      TextView tvOrderStimer = rootView.findViewById(id);
      if (tvOrderStimer == null) {
        break missingId;
      }

      id = R.id.tv_order_unlock_code;
      TextView tvOrderUnlockCode = rootView.findViewById(id);
      if (tvOrderUnlockCode == null) {
        break missingId;
      }

      id = R.id.tv_remark1;
      TextView tvRemark1 = rootView.findViewById(id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tv_remark2;
      TextView tvRemark2 = rootView.findViewById(id);
      if (tvRemark2 == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      TextView tvRentIntroduce = rootView.findViewById(id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_rent_item_amount;
      TextView tvRentItemAmount = rootView.findViewById(id);
      if (tvRentItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_return_money;
      TextView tvReturnMoney = rootView.findViewById(id);
      if (tvReturnMoney == null) {
        break missingId;
      }

      id = R.id.tv_return_type;
      TextView tvReturnType = rootView.findViewById(id);
      if (tvReturnType == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = rootView.findViewById(id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.tv_stimer;
      TextView tvStimer = rootView.findViewById(id);
      if (tvStimer == null) {
        break missingId;
      }

      // Last lookup of the sequence. Once it passes, every view has been found, and the only
      // remaining failure is the root cast below.
      id = R.id.tv_ts_more;
      TextView tvTsMore = rootView.findViewById(id);
      if (tvTsMore == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even after all lookups succeeded.
      return new FragmentOrderdetail2Binding((LinearLayout) rootView, ivHomeList, ivProblem,
          leaseorderItemJsmrel, llActivity, llCustomerService, llEvaluate, llEvaluateTime,
          llGoodsInfo, llHaoEvaluate, llHaoEvaluateTime, llLxkf, llPirce, llPjContent,
          llReturnMoney, llTimeXiax, llTopPrice, orderdetailIshongb, orderdetailOrdersave,
          orderdetailPayamount, rentItemGamequ, rentItemGameservice, rentItemIsyajin,
          rentItemZutime, rlOrderPledge, rlOrderRental, rlRedPage, rlTotalPrice, rvZjDetail,
          tvActId, tvComplaint, tvCustomerService2, tvEtimer, tvEvaluate, tvEvaluateTime,
          tvHaoEvaluate, tvHaoEvaluateTime, tvJsm, tvMoreProcessInformation, tvOrderId,
          tvOrderRental, tvOrderStimer, tvOrderUnlockCode, tvRemark1, tvRemark2, tvRentIntroduce,
          tvRentItemAmount, tvReturnMoney, tvReturnType, tvSendTo, tvStimer, tvTsMore);
    }
    // Runs only after a break, with id holding the ID whose lookup failed. For tv_ts_more this
    // yields a name ending in id/tv_ts_more, prefixed by the package.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that catches binding failures by type must catch
    // that class. Nothing is caught here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
