/*
 * Gives typed access to the views of the rent detail layout, so callers need no lookups of their
 * own. The inflate overloads build the layout and pass its root to bind. bind looks up each
 * required ID under that root in a fixed order, stops at the first one it cannot find and throws
 * with that ID's resource name. Only when every lookup succeeds does the private constructor store
 * the views, and the final fields then refer to that one view tree for the life of the binding.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.FloatWidget;
import com.quamedex.modulerent.ui.widget.InspireRedPackageWidget;
import com.quamedex.modulerent.ui.widget.RentAccountDescWidget;
import com.quamedex.modulerent.ui.widget.RentAccountTitleWidget;
import com.quamedex.modulerent.ui.widget.RentAccountWelfareWidget;
import com.quamedex.modulerent.ui.widget.RentAppraiseWidget;
import com.quamedex.modulerent.ui.widget.RentQuestionWidget;
import com.quamedex.modulerent.ui.widget.ShopInfoView;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

public final class ActivityRentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is private, so outside code reaches the root
   * only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FloatWidget floatWidget;

  @NonNull
  public final InspireRedPackageWidget inspireRedPackageWidget;

  @NonNull
  public final LottieAnimationView lavCollect;

  /**
   * Filled from the ll_content ID. Field names and IDs differ in several places here (nsv,
   * lav_collect, ll_recommend_one), so follow the argument order in bind and the constructor to
   * see which ID feeds which field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llRecommendOne;

  @NonNull
  public final LinearLayout llShop;

  /**
   * Filled from the nsv ID.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BLTextView recommendLabel1;

  @NonNull
  public final BLTextView recommendLabel2;

  @NonNull
  public final RentAccountDescWidget rentAccountDescWidget;

  @NonNull
  public final RentAccountTitleWidget rentAccountTitleWidget;

  @NonNull
  public final RentAccountWelfareWidget rentAccountWelfareWidget;

  @NonNull
  public final RentAppraiseWidget rentAppraiseWidget;

  @NonNull
  public final RentQuestionWidget rentQuestionWidget;

  @NonNull
  public final ShopInfoView shopInfoView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout topBarArea;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final TextView tvLimitInfo;

  @NonNull
  public final BLTextView tvRent;

  private ActivityRentDetailBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardView, @NonNull FloatWidget floatWidget,
      @NonNull InspireRedPackageWidget inspireRedPackageWidget,
      @NonNull LottieAnimationView collectAnimation, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout recommendOneLayout, @NonNull LinearLayout shopLayout,
      @NonNull NestedScrollView scrollView, @NonNull BLTextView recommendLabel1,
      @NonNull BLTextView recommendLabel2, @NonNull RentAccountDescWidget rentAccountDescWidget,
      @NonNull RentAccountTitleWidget rentAccountTitleWidget,
      @NonNull RentAccountWelfareWidget rentAccountWelfareWidget,
      @NonNull RentAppraiseWidget rentAppraiseWidget,
      @NonNull RentQuestionWidget rentQuestionWidget, @NonNull ShopInfoView shopInfoView,
      @NonNull TitleBar titleBar, @NonNull FrameLayout topBarArea,
      @NonNull AppCompatTextView collectText, @NonNull TextView limitInfoText,
      @NonNull BLTextView rentText) {
    this.rootView = rootView;
    this.banner = banner;
    this.floatWidget = floatWidget;
    this.inspireRedPackageWidget = inspireRedPackageWidget;
    this.lavCollect = collectAnimation;
    this.contentLayout = contentLayout;
    this.llRecommendOne = recommendOneLayout;
    this.llShop = shopLayout;
    this.scrollView = scrollView;
    this.recommendLabel1 = recommendLabel1;
    this.recommendLabel2 = recommendLabel2;
    this.rentAccountDescWidget = rentAccountDescWidget;
    this.rentAccountTitleWidget = rentAccountTitleWidget;
    this.rentAccountWelfareWidget = rentAccountWelfareWidget;
    this.rentAppraiseWidget = rentAppraiseWidget;
    this.rentQuestionWidget = rentQuestionWidget;
    this.shopInfoView = shopInfoView;
    this.titleBar = titleBar;
    this.topBarArea = topBarArea;
    this.tvCollect = collectText;
    this.tvLimitInfo = limitInfoText;
    this.tvRent = rentText;
  }

  /**
   * Returns the RelativeLayout that bind received, declared narrower than View so callers can use
   * it as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no parent to build layout params from
   * until the view is added somewhere.
   */
  @NonNull
  public static ActivityRentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout params for the
    // root; with true, LayoutInflater would return the parent instead, and bind needs the inflated
    // root itself.
    View root = inflater.inflate(R.layout.activity_rent_detail, parent, false);
    // Attaching is done by hand; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if an ID is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRentDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id always holds the ID of the last lookup tried, so after a break it names the missing view.
    // The checks run in the order written, so when several views are absent only the earliest one
    // is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.floatWidget;
      FloatWidget floatWidget = (FloatWidget) rootView.findViewById(id);
      if (floatWidget == null) {
        break missingId;
      }

      id = R.id.inspireRedPackageWidget;
      InspireRedPackageWidget inspireRedPackageWidget = (InspireRedPackageWidget) rootView.findViewById(id);
      if (inspireRedPackageWidget == null) {
        break missingId;
      }

      id = R.id.lav_collect;
      LottieAnimationView collectAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (collectAnimation == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_recommend_one;
      LinearLayout recommendOneLayout = (LinearLayout) rootView.findViewById(id);
      if (recommendOneLayout == null) {
        break missingId;
      }

      id = R.id.ll_shop;
      LinearLayout shopLayout = (LinearLayout) rootView.findViewById(id);
      if (shopLayout == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recommend_label_1;
      BLTextView recommendLabel1 = (BLTextView) rootView.findViewById(id);
      if (recommendLabel1 == null) {
        break missingId;
      }

      id = R.id.recommend_label_2;
      BLTextView recommendLabel2 = (BLTextView) rootView.findViewById(id);
      if (recommendLabel2 == null) {
        break missingId;
      }

      id = R.id.rentAccountDescWidget;
      RentAccountDescWidget rentAccountDescWidget = (RentAccountDescWidget) rootView.findViewById(id);
      if (rentAccountDescWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountTitleWidget;
      RentAccountTitleWidget rentAccountTitleWidget = (RentAccountTitleWidget) rootView.findViewById(id);
      if (rentAccountTitleWidget == null) {
        break missingId;
      }

      id = R.id.rentAccountWelfareWidget;
      RentAccountWelfareWidget rentAccountWelfareWidget = (RentAccountWelfareWidget) rootView.findViewById(id);
      if (rentAccountWelfareWidget == null) {
        break missingId;
      }

      id = R.id.rentAppraiseWidget;
      RentAppraiseWidget rentAppraiseWidget = (RentAppraiseWidget) rootView.findViewById(id);
      if (rentAppraiseWidget == null) {
        break missingId;
      }

      id = R.id.rentQuestionWidget;
      RentQuestionWidget rentQuestionWidget = (RentQuestionWidget) rootView.findViewById(id);
      if (rentQuestionWidget == null) {
        break missingId;
      }

      id = R.id.shopInfoView;
      ShopInfoView shopInfoView = (ShopInfoView) rootView.findViewById(id);
      if (shopInfoView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_bar_area;
      FrameLayout topBarArea = (FrameLayout) rootView.findViewById(id);
      if (topBarArea == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView collectText = (AppCompatTextView) rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_limit_info;
      TextView limitInfoText = (TextView) rootView.findViewById(id);
      if (limitInfoText == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      BLTextView rentText = (BLTextView) rootView.findViewById(id);
      if (rentText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast means a root that is not a RelativeLayout
      // fails here with ClassCastException instead of being bound.
      return new ActivityRentDetailBinding((RelativeLayout) rootView, banner, cardView, floatWidget,
          inspireRedPackageWidget, collectAnimation, contentLayout, recommendOneLayout, shopLayout,
          scrollView, recommendLabel1, recommendLabel2, rentAccountDescWidget,
          rentAccountTitleWidget, rentAccountWelfareWidget, rentAppraiseWidget, rentQuestionWidget,
          shopInfoView, titleBar, topBarArea, collectText, limitInfoText, rentText);
    }
    // Example: with ll_shop absent, id equals R.id.ll_shop when the block exits, getResourceName
    // gives a name of the form package:id/ll_shop, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
