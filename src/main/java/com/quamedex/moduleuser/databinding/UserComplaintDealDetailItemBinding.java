/*
 * Turns an already inflated view tree whose root is a LinearLayout into one object holding typed
 * references to its child views. Callers pass the tree to bind, which looks up twenty-two ids in a
 * fixed order. It then either hands the found views to the private constructor or throws a
 * NullPointerException naming the first id it could not find. The object does not change after
 * construction, and getRoot hands back the very view given to bind.
 */
package com.quamedex.moduleuser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;

public final class UserComplaintDealDetailItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast there, so it is the same object and not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id iv_home_list, which does not match the field name, so searching the layout
   * for this field's name will not find its entry.
   */
  @NonNull
  public final ImageView homeListIcon;

  @NonNull
  public final TextView leaseorderItemOrdernum;

  @NonNull
  public final TextView leaseorderItemOrdertype;

  @NonNull
  public final TextView rentItemGamename;

  @NonNull
  public final TextView tvHomeDeal;

  @NonNull
  public final TextView tvRentIntroduce;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned non-null; the parameters follow the same order as the lookups in bind.
   */
  private UserComplaintDealDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeListIcon, @NonNull TextView leaseorderItemOrdernum,
      @NonNull TextView leaseorderItemOrdertype, @NonNull LinearLayout llBuyerDealStatus,
      @NonNull LinearLayout llDispose, @NonNull LinearLayout llGoodsInfo,
      @NonNull LinearLayout llPlatInvolveRemark, @NonNull LinearLayout llPlatformDeal,
      @NonNull LinearLayout llSellerDeal, @NonNull LinearLayout llTimeXiax,
      @NonNull TextView rentItemGamename, @NonNull TextView rentItemGamequ,
      @NonNull TextView rentItemGameservice, @NonNull ImageView rentItemGametype,
      @NonNull TextView rentItemTvNotoffline, @NonNull TextView tvBuyerDealStatus,
      @NonNull TextView tvComplainTime, @NonNull TextView tvHomeDeal,
      @NonNull TextView tvPlatInvolveRemark, @NonNull TextView tvPlatformDeal,
      @NonNull TextView tvRentIntroduce, @NonNull TextView tvSellerDeal) {
    this.rootView = rootView;
    this.homeListIcon = homeListIcon;
    this.leaseorderItemOrdernum = leaseorderItemOrdernum;
    this.leaseorderItemOrdertype = leaseorderItemOrdertype;
    this.rentItemGamename = rentItemGamename;
    this.tvHomeDeal = tvHomeDeal;
    this.tvRentIntroduce = tvRentIntroduce;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a LinearLayout whose subtree holds every id below; findViewById
   * searches rootView and all its descendants, so the views may sit at any depth. Nothing is
   * cached, so each call repeats all twenty-two searches.
   */
  @NonNull
  public static UserComplaintDealDetailItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    // id is declared before the labeled block so the value set just before a failed lookup is
    // still readable at the throw below; a break skips the return and lands there.
    missingId: {
      id = R.id.iv_home_list;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // here instead of reaching the missing-id message; the same holds for each cast below.
      ImageView homeListIcon = (ImageView) rootView.findViewById(id);
      if (homeListIcon == null) {
        break missingId;
      }

      id = R.id.leaseorder_item_ordernum;
      TextView leaseorderItemOrdernum = (TextView) rootView.findViewById(id);
      if (leaseorderItemOrdernum == null) {
        break missingId;
      }

      id = R.id.leaseorder_item_ordertype;
      TextView leaseorderItemOrdertype = (TextView) rootView.findViewById(id);
      if (leaseorderItemOrdertype == null) {
        break missingId;
      }

      id = R.id.ll_buyer_deal_status;
      LinearLayout llBuyerDealStatus = (LinearLayout) rootView.findViewById(id);
      if (llBuyerDealStatus == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so when several views are absent the message names the
      // earliest: with both ll_dispose and tv_seller_deal missing, id stops at ll_dispose and
      // tv_seller_deal is never searched.
      id = R.id.ll_dispose;
      LinearLayout llDispose = (LinearLayout) rootView.findViewById(id);
      if (llDispose == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = (LinearLayout) rootView.findViewById(id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.ll_plat_involve_remark;
      LinearLayout llPlatInvolveRemark = (LinearLayout) rootView.findViewById(id);
      if (llPlatInvolveRemark == null) {
        break missingId;
      }

      id = R.id.ll_platform_deal;
      LinearLayout llPlatformDeal = (LinearLayout) rootView.findViewById(id);
      if (llPlatformDeal == null) {
        break missingId;
      }

      id = R.id.ll_seller_deal;
      LinearLayout llSellerDeal = (LinearLayout) rootView.findViewById(id);
      if (llSellerDeal == null) {
        break missingId;
      }

      id = R.id.ll_time_xiax;
      LinearLayout llTimeXiax = (LinearLayout) rootView.findViewById(id);
      if (llTimeXiax == null) {
        break missingId;
      }

      id = R.id.rent_item_gamename;
      TextView rentItemGamename = (TextView) rootView.findViewById(id);
      if (rentItemGamename == null) {
        break missingId;
      }

      id = R.id.rent_item_gamequ;
      TextView rentItemGamequ = (TextView) rootView.findViewById(id);
      if (rentItemGamequ == null) {
        break missingId;
      }

      id = R.id.rent_item_gameservice;
      TextView rentItemGameservice = (TextView) rootView.findViewById(id);
      if (rentItemGameservice == null) {
        break missingId;
      }

      id = R.id.rent_item_gametype;
      ImageView rentItemGametype = (ImageView) rootView.findViewById(id);
      if (rentItemGametype == null) {
        break missingId;
      }

      id = R.id.rent_item_tv_notoffline;
      TextView rentItemTvNotoffline = (TextView) rootView.findViewById(id);
      if (rentItemTvNotoffline == null) {
        break missingId;
      }

      id = R.id.tv_buyer_deal_status;
      TextView tvBuyerDealStatus = (TextView) rootView.findViewById(id);
      if (tvBuyerDealStatus == null) {
        break missingId;
      }

      id = R.id.tv_complain_time;
      TextView tvComplainTime = (TextView) rootView.findViewById(id);
      if (tvComplainTime == null) {
        break missingId;
      }

      id = R.id.tv_home_deal;
      TextView tvHomeDeal = (TextView) rootView.findViewById(id);
      if (tvHomeDeal == null) {
        break missingId;
      }

      id = R.id.tv_plat_involve_remark;
      TextView tvPlatInvolveRemark = (TextView) rootView.findViewById(id);
      if (tvPlatInvolveRemark == null) {
        break missingId;
      }

      id = R.id.tv_platform_deal;
      TextView tvPlatformDeal = (TextView) rootView.findViewById(id);
      if (tvPlatformDeal == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      TextView tvRentIntroduce = (TextView) rootView.findViewById(id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_seller_deal;
      TextView tvSellerDeal = (TextView) rootView.findViewById(id);
      if (tvSellerDeal == null) {
        break missingId;
      }

      // rootView is cast only now, after all children were found, so a root of another type that
      // does hold every id fails here with ClassCastException.
      return new UserComplaintDealDetailItemBinding((LinearLayout) rootView, homeListIcon,
          leaseorderItemOrdernum, leaseorderItemOrdertype, llBuyerDealStatus, llDispose,
          llGoodsInfo, llPlatInvolveRemark, llPlatformDeal, llSellerDeal, llTimeXiax,
          rentItemGamename, rentItemGamequ, rentItemGameservice, rentItemGametype,
          rentItemTvNotoffline, tvBuyerDealStatus, tvComplainTime, tvHomeDeal,
          tvPlatInvolveRemark, tvPlatformDeal, tvRentIntroduce, tvSellerDeal);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_home_deal gives a
    // message ending in id/tv_home_deal.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, so a caller that wants to recover must
    // catch that type; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
