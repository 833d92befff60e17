/*
 * Binds the relet-order screen layout, whose root is a RelativeLayout, to typed references for its
 * agreement checkbox, two lists, account badges and images, price and period texts and order
 * controls. inflate creates the layout and passes the root to bind, which checks twenty-seven ids
 * one by one and casts the root partway through, throwing on the first failure. Only the found
 * views that have fields are kept; the constructor takes several more that it does not store.
 * After construction the binding holds only final references.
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

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLTextView;

public final class ActivityReletOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLCheckBox agreementCheckBox;

  @NonNull
  public final RecyclerView giveTagRecyclerView;

  @NonNull
  public final BLTextView accountBaoText;

  @NonNull
  public final BLTextView accountDingText;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final BLTextView accountPeiText;

  @NonNull
  public final BLTextView accountShangText;

  @NonNull
  public final ImageView wrapRecommendImage;

  @NonNull
  public final LinearLayout rentGiveActLayout;

  @NonNull
  public final ImageView rentItemGameTypeImage;

  @NonNull
  public final RecyclerView pricesRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView accountPnText;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView offlineNoticeText;

  @NonNull
  public final TextView payMoneyText;

  @NonNull
  public final BLTextView reduceText;

  @NonNull
  public final TextView rentGiveTipText;

  @NonNull
  public final TextView rentMoneyText;

  @NonNull
  public final TextView rentingPeriodText;

  /**
   * A plain TextView here, whereas the place-order binding exposes its submitOrderText as a
   * BLTextView.
   */
  @NonNull
  public final TextView submitOrderText;

  @NonNull
  public final BLTextView timeNumText;

  /**
   * Takes the root twice, as rootView and mainLayout, because bind passes the same cast root for
   * both; bottomLayout, llPrices, mainLayout, tdTishiText and recommendDecText are accepted but
   * not assigned to any field.
   */
  private ActivityReletOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull BLCheckBox agreementCheckBox, @NonNull RecyclerView giveTagRecyclerView,
      @NonNull BLTextView accountBaoText, @NonNull BLTextView accountDingText,
      @NonNull ImageView accountImage, @NonNull BLTextView accountPeiText,
      @NonNull BLTextView accountShangText, @NonNull ImageView wrapRecommendImage,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout llPrices,
      @NonNull LinearLayout rentGiveActLayout, @NonNull ImageView rentItemGameTypeImage,
      @NonNull RelativeLayout mainLayout, @NonNull RecyclerView pricesRecyclerView,
      @NonNull TextView tdTishiText, @NonNull TitleBar titleBar, @NonNull TextView accountPnText,
      @NonNull TextView addText, @NonNull TextView agreementText,
      @NonNull TextView offlineNoticeText, @NonNull TextView payMoneyText,
      @NonNull TextView recommendDecText, @NonNull BLTextView reduceText,
      @NonNull TextView rentGiveTipText, @NonNull TextView rentMoneyText,
      @NonNull TextView rentingPeriodText, @NonNull TextView submitOrderText,
      @NonNull BLTextView timeNumText) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.giveTagRecyclerView = giveTagRecyclerView;
    this.accountBaoText = accountBaoText;
    this.accountDingText = accountDingText;
    this.accountImage = accountImage;
    this.accountPeiText = accountPeiText;
    this.accountShangText = accountShangText;
    this.wrapRecommendImage = wrapRecommendImage;
    this.rentGiveActLayout = rentGiveActLayout;
    this.rentItemGameTypeImage = rentItemGameTypeImage;
    this.pricesRecyclerView = pricesRecyclerView;
    this.titleBar = titleBar;
    this.accountPnText = accountPnText;
    this.addText = addText;
    this.agreementText = agreementText;
    this.offlineNoticeText = offlineNoticeText;
    this.payMoneyText = payMoneyText;
    this.reduceText = reduceText;
    this.rentGiveTipText = rentGiveTipText;
    this.rentMoneyText = rentMoneyText;
    this.rentingPeriodText = rentingPeriodText;
    this.submitOrderText = submitOrderText;
    this.timeNumText = timeNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the root; the narrower return type lets
    // callers use it without a cast of their own.
    return rootView;
  }

  @NonNull
  public static ActivityReletOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReletOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.activity_relet_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReletOrderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every break leaves id at the failed lookup, so the thrown message names exactly one view,
    // the first absent in this order; e.g. with both tv_add and tv_reduce absent, only tv_add is
    // reported because its check runs first.
    missingId: {
      id = R.id.cb_agreement;
      BLCheckBox agreementCheckBox = rootView.findViewById(id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.giveTagRecyclerView;
      RecyclerView giveTagRecyclerView = rootView.findViewById(id);
      if (giveTagRecyclerView == null) {
        break missingId;
      }

      // This and the following badge ids are read as BLTextView, not ImageView; if the layout
      // declares a different class, the assignment throws ClassCastException rather than reaching
      // the missing-view path.
      id = R.id.iv_account_bao;
      BLTextView accountBaoText = rootView.findViewById(id);
      if (accountBaoText == null) {
        break missingId;
      }

      id = R.id.iv_account_ding;
      BLTextView accountDingText = rootView.findViewById(id);
      if (accountDingText == null) {
        break missingId;
      }

      // The same id is required as an ImageView in ActivityTsDecBinding; each layout supplies its
      // own view under it.
      id = R.id.iv_account_image;
      ImageView accountImage = rootView.findViewById(id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.iv_account_pei;
      BLTextView accountPeiText = rootView.findViewById(id);
      if (accountPeiText == null) {
        break missingId;
      }

      id = R.id.iv_account_shang;
      BLTextView accountShangText = rootView.findViewById(id);
      if (accountShangText == null) {
        break missingId;
      }

      id = R.id.iv_wrap_recommend;
      ImageView wrapRecommendImage = rootView.findViewById(id);
      if (wrapRecommendImage == null) {
        break missingId;
      }

      // ll_bottom and ll_prices act only as presence checks; bind passes them to the constructor,
      // which keeps neither.
      id = R.id.ll_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_prices;
      LinearLayout llPrices = rootView.findViewById(id);
      if (llPrices == null) {
        break missingId;
      }

      id = R.id.ll_rent_give_act;
      LinearLayout rentGiveActLayout = rootView.findViewById(id);
      if (rentGiveActLayout == null) {
        break missingId;
      }

      id = R.id.rent_item_gametype;
      ImageView rentItemGameTypeImage = rootView.findViewById(id);
      if (rentItemGameTypeImage == null) {
        break missingId;
      }

      // Cast between lookups: if the root is not a RelativeLayout this throws ClassCastException
      // after the first twelve checks pass and before rv_prices is looked up.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.rv_prices;
      RecyclerView pricesRecyclerView = rootView.findViewById(id);
      if (pricesRecyclerView == null) {
        break missingId;
      }

      // td_tishi and tv_recommend_dec must exist for bind to succeed, though no field exposes
      // them.
      id = R.id.td_tishi;
      TextView tdTishiText = rootView.findViewById(id);
      if (tdTishiText == null) {
        break missingId;
      }

      // This layout uses the titleBar id, while the tenant-lease and TsDec bindings look up
      // title_bar; they are distinct ids.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account_pn;
      TextView accountPnText = rootView.findViewById(id);
      if (accountPnText == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_offline_notice;
      TextView offlineNoticeText = rootView.findViewById(id);
      if (offlineNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView payMoneyText = rootView.findViewById(id);
      if (payMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_dec;
      TextView recommendDecText = rootView.findViewById(id);
      if (recommendDecText == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      BLTextView reduceText = rootView.findViewById(id);
      if (reduceText == null) {
        break missingId;
      }

      id = R.id.tv_rent_give_tip;
      TextView rentGiveTipText = rootView.findViewById(id);
      if (rentGiveTipText == null) {
        break missingId;
      }

      id = R.id.tv_rent_money;
      TextView rentMoneyText = rootView.findViewById(id);
      if (rentMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_renting_period;
      TextView rentingPeriodText = rootView.findViewById(id);
      if (rentingPeriodText == null) {
        break missingId;
      }

      id = R.id.tv_submit_order;
      TextView submitOrderText = rootView.findViewById(id);
      if (submitOrderText == null) {
        break missingId;
      }

      id = R.id.tv_time_num;
      BLTextView timeNumText = rootView.findViewById(id);
      if (timeNumText == null) {
        break missingId;
      }

      // mainLayout fills both the rootView and mainLayout parameters, so getRoot returns the same
      // object that was cast above.
      return new ActivityReletOrderBinding(mainLayout, agreementCheckBox,
          giveTagRecyclerView, accountBaoText, accountDingText, accountImage, accountPeiText,
          accountShangText, wrapRecommendImage, bottomLayout, llPrices, rentGiveActLayout,
          rentItemGameTypeImage, mainLayout, pricesRecyclerView, tdTishiText, titleBar,
          accountPnText, addText, agreementText, offlineNoticeText, payMoneyText, recommendDecText,
          reduceText, rentGiveTipText, rentMoneyText, rentingPeriodText, submitOrderText,
          timeNumText);
    }
    // getResourceName turns the int id into its full resource name for the message; the exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
