/*
 * Holds typed references to the views of the tenant complaint deal detail layout, so callers avoid
 * repeated lookups. Either inflate overload builds the view tree from that layout and passes its
 * root to bind. bind looks up each required id under that root and throws, naming the id, at the
 * first one that is absent. If every view is found, bind passes them all to the private
 * constructor, which copies them into final public fields, and getRoot returns the LinearLayout
 * root. Nothing is reassigned after construction, so one instance stays tied to one inflated tree.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

/**
 * Final, and its constructor is private, so instances come only from inflate or bind and always
 * have every view present.
 */
public final class UserActivityTenantComplaintDealDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and reached only through getRoot; bind casts the
   * given root to LinearLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one editable field exposed here; its text is whatever the user typed, since the binding
   * never sets text.
   */
  @NonNull
  public final EditText etBuyerDeal;

  /**
   * A nested binding for the included detail section rather than a plain view; the views inside
   * that section are reached through its own fields.
   */
  @NonNull
  public final UserComplaintDealDetailItemBinding layoutComplaintDetail;

  /**
   * The LinearLayout fields are plain containers in the tree; the binding never changes their
   * visibility, so showing or hiding a section is up to the code that uses the binding.
   */
  @NonNull
  public final LinearLayout llAdminLy;

  @NonNull
  public final LinearLayout llBuyerDeal;

  @NonNull
  public final LinearLayout llBuyerDealStatus;

  @NonNull
  public final LinearLayout llBuyerMsg;

  @NonNull
  public final LinearLayout llCostMoney;

  @NonNull
  public final LinearLayout llDealResultT;

  @NonNull
  public final LinearLayout llHaoMs;

  @NonNull
  public final LinearLayout llMoneyRenturn;

  @NonNull
  public final LinearLayout llPlatInvolveRemark;

  @NonNull
  public final LinearLayout llPlatZt;

  @NonNull
  public final LinearLayout llRuMsg;

  @NonNull
  public final LinearLayout llSellerDeal;

  /**
   * A custom widget from the shared library module, cast directly from the lookup result like the
   * platform views.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The TextView fields start with whatever text the layout gives them; the binding itself sets no
   * text on any of them.
   */
  @NonNull
  public final TextView tvAdminLy;

  @NonNull
  public final TextView tvBuyerDealStatus;

  @NonNull
  public final TextView tvBzmoney;

  @NonNull
  public final TextView tvComplainId;

  @NonNull
  public final TextView tvCostMoney;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDealResultT;

  @NonNull
  public final TextView tvEtime;

  @NonNull
  public final TextView tvHaoMs;

  @NonNull
  public final TextView tvHuserid;

  @NonNull
  public final TextView tvMoneyRenturn;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPlatInvolveRemark;

  @NonNull
  public final TextView tvPlatZt;

  @NonNull
  public final TextView tvPmoney;

  @NonNull
  public final TextView tvRentHours;

  @NonNull
  public final TextView tvRentType;

  @NonNull
  public final TextView tvRuMsg;

  @NonNull
  public final TextView tvRuserAgree;

  @NonNull
  public final TextView tvRuserDisagree;

  @NonNull
  public final TextView tvRuserid;

  @NonNull
  public final TextView tvSellerDeal;

  @NonNull
  public final TextView tvStimer;

  @NonNull
  public final TextView tvTsLx;

  @NonNull
  public final TextView tvTsRe;

  @NonNull
  public final TextView tvTsTime;

  @NonNull
  public final TextView tvTsTime2;

  @NonNull
  public final TextView tvTsUserqq;

  @NonNull
  public final TextView tvUnlockCode;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Only bind calls this, after it has checked that no argument is null, so the parameters arrive
   * in exactly the order bind passes them.
   */
  private UserActivityTenantComplaintDealDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBuyerDeal, @NonNull EditText etHaoMs, @NonNull EditText etRetrunMoney,
      @NonNull UserComplaintDealDetailItemBinding layoutComplaintDetail,
      @NonNull LinearLayout llAdminLy, @NonNull LinearLayout llBuyerDeal,
      @NonNull LinearLayout llBuyerDealStatus, @NonNull LinearLayout llBuyerMsg,
      @NonNull LinearLayout llCostMoney, @NonNull LinearLayout llDealResultT,
      @NonNull LinearLayout llHaoDeal, @NonNull LinearLayout llHaoMs,
      @NonNull LinearLayout llMoneyRenturn, @NonNull LinearLayout llPlatInvolveRemark,
      @NonNull LinearLayout llPlatZt, @NonNull LinearLayout llRuMsg,
      @NonNull LinearLayout llSellerDeal, @NonNull TitleBar titleBar,
      @NonNull TextView tvAdminLy, @NonNull TextView tvBuyerDealStatus,
      @NonNull TextView tvBzmoney, @NonNull TextView tvBzmoneyAgree,
      @NonNull TextView tvBzmoneyDisagree, @NonNull TextView tvBzmoneyDisagreeShow,
      @NonNull TextView tvComplainId, @NonNull TextView tvCostMoney,
      @NonNull TextView tvCountDown, @NonNull TextView tvDealResultT,
      @NonNull TextView tvEtime, @NonNull TextView tvHaoMs, @NonNull TextView tvHaoSuredeal,
      @NonNull TextView tvHuserid, @NonNull TextView tvMaxRentMoney,
      @NonNull TextView tvMoneyRenturn, @NonNull TextView tvOrderId,
      @NonNull TextView tvPlatInvolveRemark, @NonNull TextView tvPlatZt,
      @NonNull TextView tvPmoney, @NonNull TextView tvRentHours, @NonNull TextView tvRentType,
      @NonNull TextView tvRuMsg, @NonNull TextView tvRuserAgree,
      @NonNull TextView tvRuserDisagree, @NonNull TextView tvRuserid,
      @NonNull TextView tvSellerDeal, @NonNull TextView tvStimer,
      @NonNull TextView tvSureDisagree, @NonNull TextView tvTsLx, @NonNull TextView tvTsRe,
      @NonNull TextView tvTsTime, @NonNull TextView tvTsTime2, @NonNull TextView tvTsUserqq,
      @NonNull TextView tvUnlockCode, @NonNull TextView tvUsedTime,
      @NonNull TextView tvViewScreenshot) {
    // Plain assignments with no checks; the @NonNull promise on each field rests on bind having
    // rejected any missing view before this runs.
    this.rootView = rootView;
    this.etBuyerDeal = etBuyerDeal;
    this.layoutComplaintDetail = layoutComplaintDetail;
    this.llAdminLy = llAdminLy;
    this.llBuyerDeal = llBuyerDeal;
    this.llBuyerDealStatus = llBuyerDealStatus;
    this.llBuyerMsg = llBuyerMsg;
    this.llCostMoney = llCostMoney;
    this.llDealResultT = llDealResultT;
    this.llHaoMs = llHaoMs;
    this.llMoneyRenturn = llMoneyRenturn;
    this.llPlatInvolveRemark = llPlatInvolveRemark;
    this.llPlatZt = llPlatZt;
    this.llRuMsg = llRuMsg;
    this.llSellerDeal = llSellerDeal;
    this.titleBar = titleBar;
    this.tvAdminLy = tvAdminLy;
    this.tvBuyerDealStatus = tvBuyerDealStatus;
    this.tvBzmoney = tvBzmoney;
    this.tvComplainId = tvComplainId;
    this.tvCostMoney = tvCostMoney;
    this.tvCountDown = tvCountDown;
    this.tvDealResultT = tvDealResultT;
    this.tvEtime = tvEtime;
    this.tvHaoMs = tvHaoMs;
    this.tvHuserid = tvHuserid;
    this.tvMoneyRenturn = tvMoneyRenturn;
    this.tvOrderId = tvOrderId;
    this.tvPlatInvolveRemark = tvPlatInvolveRemark;
    this.tvPlatZt = tvPlatZt;
    this.tvPmoney = tvPmoney;
    this.tvRentHours = tvRentHours;
    this.tvRentType = tvRentType;
    this.tvRuMsg = tvRuMsg;
    this.tvRuserAgree = tvRuserAgree;
    this.tvRuserDisagree = tvRuserDisagree;
    this.tvRuserid = tvRuserid;
    this.tvSellerDeal = tvSellerDeal;
    this.tvStimer = tvStimer;
    this.tvTsLx = tvTsLx;
    this.tvTsRe = tvTsRe;
    this.tvTsTime = tvTsTime;
    this.tvTsTime2 = tvTsTime2;
    this.tvTsUserqq = tvTsUserqq;
    this.tvUnlockCode = tvUnlockCode;
    this.tvUsedTime = tvUsedTime;
  }

  /**
   * Returns the same LinearLayout on every call and narrows the ViewBinding return type, so
   * callers need no cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it, for instance as an activity's content view.
   */
  @NonNull
  public static UserActivityTenantComplaintDealDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent together with false means the three-argument form never reaches its
    // addView call from here.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it without a check; when it is false, parent may be null or only lend its layout
   * parameters.
   */
  @NonNull
  public static UserActivityTenantComplaintDealDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the returned view is the
    // layout's own root and not the parent; bind depends on this because it casts that view to
    // LinearLayout.
    View root = inflater.inflate(R.layout.user_activity_tenant_complaint_deal_detail, parent, false);
    // Attaching is done by hand after inflation, so the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any other tree, so a layout that
    // lacks one of the ids fails here, at inflation time.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree that carries this layout's ids, and throws
   * NullPointerException rather than returning null when a view is absent.
   */
  @NonNull
  public static UserActivityTenantComplaintDealDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // labeled block, so after the block id names the first missing view. Only that first gap is
    // reported, even if several ids are absent.
    missingId: {
      // The lookups run in a fixed order, and findViewById searches the whole subtree under
      // rootView, so a view may sit at any depth. A view of the wrong class under the right id
      // fails at the cast with ClassCastException, not with the missing-view message.
      id = R.id.et_buyer_deal;
      EditText etBuyerDeal = (EditText) rootView.findViewById(id);
      if (etBuyerDeal == null) {
        break missingId;
      }

      id = R.id.et_hao_ms;
      EditText etHaoMs = (EditText) rootView.findViewById(id);
      if (etHaoMs == null) {
        break missingId;
      }

      id = R.id.et_retrun_money;
      EditText etRetrunMoney = (EditText) rootView.findViewById(id);
      if (etRetrunMoney == null) {
        break missingId;
      }

      id = R.id.layout_complaint_detail;
      // Looked up as a plain View because the included section is wrapped in its own binding
      // instead of being stored directly.
      View layoutComplaintDetail = rootView.findViewById(id);
      if (layoutComplaintDetail == null) {
        break missingId;
      }
      // The nested binding is built from the view found above; bind has no catch, so anything
      // thrown while binding the section passes straight to the caller.
      UserComplaintDealDetailItemBinding bindingLayoutComplaintDetail =
          UserComplaintDealDetailItemBinding.bind(layoutComplaintDetail);

      id = R.id.ll_admin_ly;
      LinearLayout llAdminLy = (LinearLayout) rootView.findViewById(id);
      if (llAdminLy == null) {
        break missingId;
      }

      id = R.id.ll_buyer_deal;
      LinearLayout llBuyerDeal = (LinearLayout) rootView.findViewById(id);
      if (llBuyerDeal == null) {
        break missingId;
      }

      id = R.id.ll_buyer_deal_status;
      LinearLayout llBuyerDealStatus = (LinearLayout) rootView.findViewById(id);
      if (llBuyerDealStatus == null) {
        break missingId;
      }

      id = R.id.ll_buyer_msg;
      LinearLayout llBuyerMsg = (LinearLayout) rootView.findViewById(id);
      if (llBuyerMsg == null) {
        break missingId;
      }

      id = R.id.ll_cost_money;
      LinearLayout llCostMoney = (LinearLayout) rootView.findViewById(id);
      if (llCostMoney == null) {
        break missingId;
      }

      id = R.id.ll_deal_result_t;
      LinearLayout llDealResultT = (LinearLayout) rootView.findViewById(id);
      if (llDealResultT == null) {
        break missingId;
      }

      id = R.id.ll_hao_deal;
      LinearLayout llHaoDeal = (LinearLayout) rootView.findViewById(id);
      if (llHaoDeal == null) {
        break missingId;
      }

      id = R.id.ll_hao_ms;
      LinearLayout llHaoMs = (LinearLayout) rootView.findViewById(id);
      if (llHaoMs == null) {
        break missingId;
      }

      id = R.id.ll_money_renturn;
      LinearLayout llMoneyRenturn = (LinearLayout) rootView.findViewById(id);
      if (llMoneyRenturn == null) {
        break missingId;
      }

      id = R.id.ll_plat_involve_remark;
      LinearLayout llPlatInvolveRemark = (LinearLayout) rootView.findViewById(id);
      if (llPlatInvolveRemark == null) {
        break missingId;
      }

      id = R.id.ll_plat_zt;
      LinearLayout llPlatZt = (LinearLayout) rootView.findViewById(id);
      if (llPlatZt == null) {
        break missingId;
      }

      id = R.id.ll_ru_msg;
      LinearLayout llRuMsg = (LinearLayout) rootView.findViewById(id);
      if (llRuMsg == null) {
        break missingId;
      }

      id = R.id.ll_seller_deal;
      LinearLayout llSellerDeal = (LinearLayout) rootView.findViewById(id);
      if (llSellerDeal == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_admin_ly;
      TextView tvAdminLy = (TextView) rootView.findViewById(id);
      if (tvAdminLy == null) {
        break missingId;
      }

      id = R.id.tv_buyer_deal_status;
      TextView tvBuyerDealStatus = (TextView) rootView.findViewById(id);
      if (tvBuyerDealStatus == null) {
        break missingId;
      }

      id = R.id.tv_bzmoney;
      TextView tvBzmoney = (TextView) rootView.findViewById(id);
      if (tvBzmoney == null) {
        break missingId;
      }

      id = R.id.tv_bzmoney_agree;
      TextView tvBzmoneyAgree = (TextView) rootView.findViewById(id);
      if (tvBzmoneyAgree == null) {
        break missingId;
      }

      id = R.id.tv_bzmoney_disagree;
      TextView tvBzmoneyDisagree = (TextView) rootView.findViewById(id);
      if (tvBzmoneyDisagree == null) {
        break missingId;
      }

      id = R.id.tv_bzmoney_disagree_show;
      TextView tvBzmoneyDisagreeShow = (TextView) rootView.findViewById(id);
      if (tvBzmoneyDisagreeShow == null) {
        break missingId;
      }

      id = R.id.tv_complain_id;
      TextView tvComplainId = (TextView) rootView.findViewById(id);
      if (tvComplainId == null) {
        break missingId;
      }

      id = R.id.tv_cost_money;
      TextView tvCostMoney = (TextView) rootView.findViewById(id);
      if (tvCostMoney == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_deal_result_t;
      TextView tvDealResultT = (TextView) rootView.findViewById(id);
      if (tvDealResultT == null) {
        break missingId;
      }

      id = R.id.tv_etime;
      TextView tvEtime = (TextView) rootView.findViewById(id);
      if (tvEtime == null) {
        break missingId;
      }

      id = R.id.tv_hao_ms;
      TextView tvHaoMs = (TextView) rootView.findViewById(id);
      if (tvHaoMs == null) {
        break missingId;
      }

      id = R.id.tv_hao_suredeal;
      TextView tvHaoSuredeal = (TextView) rootView.findViewById(id);
      if (tvHaoSuredeal == null) {
        break missingId;
      }

      id = R.id.tv_huserid;
      TextView tvHuserid = (TextView) rootView.findViewById(id);
      if (tvHuserid == null) {
        break missingId;
      }

      id = R.id.tv_max_rent_money;
      TextView tvMaxRentMoney = (TextView) rootView.findViewById(id);
      if (tvMaxRentMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_renturn;
      TextView tvMoneyRenturn = (TextView) rootView.findViewById(id);
      if (tvMoneyRenturn == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = (TextView) rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_plat_involve_remark;
      TextView tvPlatInvolveRemark = (TextView) rootView.findViewById(id);
      if (tvPlatInvolveRemark == null) {
        break missingId;
      }

      id = R.id.tv_plat_zt;
      TextView tvPlatZt = (TextView) rootView.findViewById(id);
      if (tvPlatZt == null) {
        break missingId;
      }

      id = R.id.tv_pmoney;
      TextView tvPmoney = (TextView) rootView.findViewById(id);
      if (tvPmoney == null) {
        break missingId;
      }

      id = R.id.tv_rent_hours;
      TextView tvRentHours = (TextView) rootView.findViewById(id);
      if (tvRentHours == null) {
        break missingId;
      }

      id = R.id.tv_rent_type;
      TextView tvRentType = (TextView) rootView.findViewById(id);
      if (tvRentType == null) {
        break missingId;
      }

      id = R.id.tv_ru_msg;
      TextView tvRuMsg = (TextView) rootView.findViewById(id);
      if (tvRuMsg == null) {
        break missingId;
      }

      id = R.id.tv_ruser_agree;
      TextView tvRuserAgree = (TextView) rootView.findViewById(id);
      if (tvRuserAgree == null) {
        break missingId;
      }

      id = R.id.tv_ruser_disagree;
      TextView tvRuserDisagree = (TextView) rootView.findViewById(id);
      if (tvRuserDisagree == null) {
        break missingId;
      }

      id = R.id.tv_ruserid;
      TextView tvRuserid = (TextView) rootView.findViewById(id);
      if (tvRuserid == null) {
        break missingId;
      }

      id = R.id.tv_seller_deal;
      TextView tvSellerDeal = (TextView) rootView.findViewById(id);
      if (tvSellerDeal == null) {
        break missingId;
      }

      id = R.id.tv_stimer;
      TextView tvStimer = (TextView) rootView.findViewById(id);
      if (tvStimer == null) {
        break missingId;
      }

      id = R.id.tv_sure_disagree;
      TextView tvSureDisagree = (TextView) rootView.findViewById(id);
      if (tvSureDisagree == null) {
        break missingId;
      }

      id = R.id.tv_ts_lx;
      TextView tvTsLx = (TextView) rootView.findViewById(id);
      if (tvTsLx == null) {
        break missingId;
      }

      id = R.id.tv_ts_re;
      TextView tvTsRe = (TextView) rootView.findViewById(id);
      if (tvTsRe == null) {
        break missingId;
      }

      id = R.id.tv_ts_time;
      TextView tvTsTime = (TextView) rootView.findViewById(id);
      if (tvTsTime == null) {
        break missingId;
      }

      id = R.id.tv_ts_time2;
      TextView tvTsTime2 = (TextView) rootView.findViewById(id);
      if (tvTsTime2 == null) {
        break missingId;
      }

      id = R.id.tv_ts_userqq;
      TextView tvTsUserqq = (TextView) rootView.findViewById(id);
      if (tvTsUserqq == null) {
        break missingId;
      }

      id = R.id.tv_unlock_code;
      TextView tvUnlockCode = (TextView) rootView.findViewById(id);
      if (tvUnlockCode == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView tvUsedTime = (TextView) rootView.findViewById(id);
      if (tvUsedTime == null) {
        break missingId;
      }

      id = R.id.tv_view_screenshot;
      TextView tvViewScreenshot = (TextView) rootView.findViewById(id);
      if (tvViewScreenshot == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast to LinearLayout
      // here, after all the lookups, so a root of another type throws ClassCastException only once
      // every id has been found.
      return new UserActivityTenantComplaintDealDetailBinding((LinearLayout) rootView, etBuyerDeal,
          etHaoMs, etRetrunMoney, bindingLayoutComplaintDetail, llAdminLy, llBuyerDeal,
          llBuyerDealStatus, llBuyerMsg, llCostMoney, llDealResultT, llHaoDeal, llHaoMs,
          llMoneyRenturn, llPlatInvolveRemark, llPlatZt, llRuMsg, llSellerDeal, titleBar,
          tvAdminLy, tvBuyerDealStatus, tvBzmoney, tvBzmoneyAgree, tvBzmoneyDisagree,
          tvBzmoneyDisagreeShow, tvComplainId, tvCostMoney, tvCountDown, tvDealResultT, tvEtime,
          tvHaoMs, tvHaoSuredeal, tvHuserid, tvMaxRentMoney, tvMoneyRenturn, tvOrderId,
          tvPlatInvolveRemark, tvPlatZt, tvPmoney, tvRentHours, tvRentType, tvRuMsg,
          tvRuserAgree, tvRuserDisagree, tvRuserid, tvSellerDeal, tvStimer, tvSureDisagree,
          tvTsLx, tvTsRe, tvTsTime, tvTsTime2, tvTsUserqq, tvUnlockCode, tvUsedTime,
          tvViewScreenshot);
    }
    // Turns the failing numeric id into its resource name, of the form package:id/entry. For
    // example, if tv_count_down were absent, every lookup before it would succeed, id would hold
    // its id, and the message would end with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the readable resource name in the message instead of
    // the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
