/*
 * Holds direct references to the views of the fragment_home_tab layout, so callers can use them
 * without repeated lookups. An instance comes from inflate, which builds the layout and forwards
 * its root to bind, or from bind on a view that is already inflated. bind looks up each required
 * child by id in a fixed order. It stops at the first one that is absent and throws; otherwise it
 * passes every view to the private constructor. The view found under rl_flash_sale is wrapped by
 * LayoutHomeFragmentFlashSaleBinding.bind, so that section's children are reached through
 * rlFlashSale.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulehome.R;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeTabBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout flBottomAd;

  @NonNull
  public final ConstraintLayout floatIndicatorView;

  @NonNull
  public final ViewPager2 hotGameVp;

  @NonNull
  public final MagicIndicator hotGameVpIndicator;

  @NonNull
  public final ImageView imgBottomAd;

  @NonNull
  public final ImageView imgBottomAdClose;

  @NonNull
  public final ImageView ivAntiIndulge;

  @NonNull
  public final ImageView ivGameIndicatorEdge;

  @NonNull
  public final ImageView ivIndicatorMore;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTopMsg;

  @NonNull
  public final LinearLayout llHomeboot;

  @NonNull
  public final Banner middleAdsXBanner;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  /**
   * A nested binding rather than a plain view, so the section's children are reached as
   * rlFlashSale.countDownView and so on, and the section's root view is rlFlashSale.getRoot().
   */
  @NonNull
  public final LayoutHomeFragmentFlashSaleBinding rlFlashSale;

  @NonNull
  public final RecyclerView rvKingKongAds;

  @NonNull
  public final View statusBarPlaceView;

  @NonNull
  public final BLTextView titleName;

  @NonNull
  public final Banner topAdsXBanner;

  @NonNull
  public final LinearLayout topSearchBar;

  /**
   * Arguments are positional and many share a type, such as the eight ImageView ones. Swapping two
   * of them in the call from bind still compiles but assigns the wrong view to a field, so that
   * call must follow this exact order.
   */
  private FragmentHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout flBottomAd,
      @NonNull ConstraintLayout floatIndicatorView, @NonNull ViewPager2 hotGameVp,
      @NonNull MagicIndicator hotGameVpIndicator, @NonNull ImageView imgBottomAd,
      @NonNull ImageView imgBottomAdClose, @NonNull ImageView ivAntiIndulge,
      @NonNull ImageView ivGameIndicatorEdge, @NonNull ImageView ivIndicatorMore,
      @NonNull ImageView ivScan, @NonNull ImageView ivTopMsg, @NonNull LinearLayout llHomeboot,
      @NonNull Banner middleAdsXBanner, @NonNull QMUIPullRefreshLayout pullRefreshLayout,
      @NonNull LayoutHomeFragmentFlashSaleBinding rlFlashSale, @NonNull RecyclerView rvKingKongAds,
      @NonNull View statusBarPlaceView, @NonNull BLTextView titleName,
      @NonNull Banner topAdsXBanner, @NonNull LinearLayout topSearchBar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.flBottomAd = flBottomAd;
    this.floatIndicatorView = floatIndicatorView;
    this.hotGameVp = hotGameVp;
    this.hotGameVpIndicator = hotGameVpIndicator;
    this.imgBottomAd = imgBottomAd;
    this.imgBottomAdClose = imgBottomAdClose;
    this.ivAntiIndulge = ivAntiIndulge;
    this.ivGameIndicatorEdge = ivGameIndicatorEdge;
    this.ivIndicatorMore = ivIndicatorMore;
    this.ivScan = ivScan;
    this.ivTopMsg = ivTopMsg;
    this.llHomeboot = llHomeboot;
    this.middleAdsXBanner = middleAdsXBanner;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rlFlashSale = rlFlashSale;
    this.rvKingKongAds = rvKingKongAds;
    this.statusBarPlaceView = statusBarPlaceView;
    this.titleName = titleName;
    this.topAdsXBanner = topAdsXBanner;
    this.topSearchBar = topSearchBar;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the root element
   * and nothing is attached.
   */
  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the layout root, and bind needs the root. Passing parent still lets layout
    // parameters for the root be generated from it.
    View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every required view exists.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_bottom_ad;
      LinearLayout flBottomAd = rootView.findViewById(id);
      if (flBottomAd == null) {
        break missingId;
      }

      id = R.id.floatIndicatorView;
      ConstraintLayout floatIndicatorView = rootView.findViewById(id);
      if (floatIndicatorView == null) {
        break missingId;
      }

      id = R.id.hotGameVp;
      ViewPager2 hotGameVp = rootView.findViewById(id);
      if (hotGameVp == null) {
        break missingId;
      }

      id = R.id.hotGameVpIndicator;
      MagicIndicator hotGameVpIndicator = rootView.findViewById(id);
      if (hotGameVpIndicator == null) {
        break missingId;
      }

      id = R.id.img_bottom_ad;
      ImageView imgBottomAd = rootView.findViewById(id);
      if (imgBottomAd == null) {
        break missingId;
      }

      id = R.id.img_bottom_ad_close;
      ImageView imgBottomAdClose = rootView.findViewById(id);
      if (imgBottomAdClose == null) {
        break missingId;
      }

      id = R.id.iv_anti_indulge;
      ImageView ivAntiIndulge = rootView.findViewById(id);
      if (ivAntiIndulge == null) {
        break missingId;
      }

      id = R.id.ivGameIndicatorEdge;
      ImageView ivGameIndicatorEdge = rootView.findViewById(id);
      if (ivGameIndicatorEdge == null) {
        break missingId;
      }

      id = R.id.iv_indicator_more;
      ImageView ivIndicatorMore = rootView.findViewById(id);
      if (ivIndicatorMore == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_top_msg;
      ImageView ivTopMsg = rootView.findViewById(id);
      if (ivTopMsg == null) {
        break missingId;
      }

      id = R.id.ll_homeboot;
      LinearLayout llHomeboot = rootView.findViewById(id);
      if (llHomeboot == null) {
        break missingId;
      }

      id = R.id.middleAdsXBanner;
      Banner middleAdsXBanner = rootView.findViewById(id);
      if (middleAdsXBanner == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The included section's root is looked up as a plain View and then bound by its own binding
      // class.
      id = R.id.rl_flash_sale;
      View rlFlashSale = rootView.findViewById(id);
      if (rlFlashSale == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayout and checks its own children. If one of
      // them is absent, that bind throws with its own message before rv_king_kong_ads and the
      // later ids are checked.
      LayoutHomeFragmentFlashSaleBinding binding_rlFlashSale = LayoutHomeFragmentFlashSaleBinding.bind(rlFlashSale);

      id = R.id.rv_king_kong_ads;
      RecyclerView rvKingKongAds = rootView.findViewById(id);
      if (rvKingKongAds == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceView;
      View statusBarPlaceView = rootView.findViewById(id);
      if (statusBarPlaceView == null) {
        break missingId;
      }

      id = R.id.title_name;
      BLTextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.topAdsXBanner;
      Banner topAdsXBanner = rootView.findViewById(id);
      if (topAdsXBanner == null) {
        break missingId;
      }

      id = R.id.topSearchBar;
      LinearLayout topSearchBar = rootView.findViewById(id);
      if (topSearchBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here even after all lookups succeed.
      return new FragmentHomeTabBinding((ConstraintLayout) rootView, appbarLayout, flBottomAd,
          floatIndicatorView, hotGameVp, hotGameVpIndicator, imgBottomAd, imgBottomAdClose,
          ivAntiIndulge, ivGameIndicatorEdge, ivIndicatorMore, ivScan, ivTopMsg, llHomeboot,
          middleAdsXBanner, pullRefreshLayout, binding_rlFlashSale, rvKingKongAds,
          statusBarPlaceView, titleName, topAdsXBanner, topSearchBar);
    }
    // Turns the id into its full resource name. For example, if iv_scan is absent, id still equals
    // R.id.iv_scan and the message ends in the package:id/iv_scan form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
