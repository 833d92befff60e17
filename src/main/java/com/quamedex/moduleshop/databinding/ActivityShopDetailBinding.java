/*
 * Gives typed access to the views of the activity_shop_detail layout. inflate builds the layout
 * without letting the inflater attach it, optionally adds it to a parent, then passes the root to
 * bind. bind walks 25 ids in a fixed order and stops at the first one that is missing, throwing
 * with that id's resource name. When every id is present, it passes all the views to the private
 * constructor, which keeps only the ones exposed as public final fields. A binding is therefore
 * either complete or never returned.
 */
package com.quamedex.moduleshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleshop.R;
import com.quamedex.moduleshop.widget.ShopLevelView;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Binding for activity_shop_detail. Sixteen child views are kept as fields; nine more are
 * looked up only to require that they exist.
 */
public final class ActivityShopDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Looked up under R.id.et_search and passed in as searchEdit.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView blackBackImage;

  /**
   * Comes from R.id.iv_getRedPackage through the redPackageImage parameter.
   */
  @NonNull
  public final ImageView ivGetRedPackage;

  /**
   * Comes from R.id.iv_shade through shadeImage.
   */
  @NonNull
  public final ImageView ivShade;

  /**
   * Comes from R.id.iv_shopImg through shopImage.
   */
  @NonNull
  public final ImageView ivShopImg;

  @NonNull
  public final LinearLayout rateLayout;

  /**
   * Looked up under R.id.pinHeaderLayout, not under an id that matches the field name.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Comes from R.id.rv_games through gamesRecycler.
   */
  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final RecyclerView rvHbTag;

  @NonNull
  public final ShopLevelView shopLevelView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up under R.id.tv_authentication as a BLTextView.
   */
  @NonNull
  public final BLTextView tvAuthentication;

  /**
   * Looked up under R.id.tv_collect as a BLTextView.
   */
  @NonNull
  public final BLTextView tvCollect;

  @NonNull
  public final TextView tvHaoPing;

  @NonNull
  public final TextView tvShopName;

  /**
   * The constructor takes all 25 looked-up views but stores only 16. rentLayout, fragScreen,
   * foldImage, searchImage, searchLayout, topLayout, anchorView, tagLayout and guide
   * are dropped after the check.
   */
  private ActivityShopDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText searchEdit, @NonNull FrameLayout rentLayout,
      @NonNull FrameLayout fragScreen, @NonNull ImageView blackBackImage,
      @NonNull ImageView foldImage, @NonNull ImageView redPackageImage,
      @NonNull ImageView searchImage, @NonNull ImageView shadeImage,
      @NonNull ImageView shopImage, @NonNull LinearLayout rateLayout,
      @NonNull BLLinearLayout searchLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView gamesRecycler,
      @NonNull RecyclerView hbRecycler, @NonNull View anchorView,
      @NonNull ShopLevelView shopLevelView, @NonNull LinearLayout tagLayout,
      @NonNull Toolbar toolbar, @NonNull Guideline guide,
      @NonNull BLTextView authenticationText, @NonNull BLTextView collectText,
      @NonNull TextView haoPingText, @NonNull TextView shopNameText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etSearch = searchEdit;
    this.blackBackImage = blackBackImage;
    this.ivGetRedPackage = redPackageImage;
    this.ivShade = shadeImage;
    this.ivShopImg = shopImage;
    this.rateLayout = rateLayout;
    this.headerLayout = headerLayout;
    this.rvGames = gamesRecycler;
    // rvHbTag comes from R.id.rv_hbTag through the
    // hbRecycler parameter.
    this.rvHbTag = hbRecycler;
    this.shopLevelView = shopLevelView;
    this.toolbar = toolbar;
    this.tvAuthentication = authenticationText;
    this.tvCollect = collectText;
    this.tvHaoPing = haoPingText;
    this.tvShopName = shopNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that the inflater returns the layout root rather than the parent.
    // Passing parent still lets the root get layout params from it.
    View root = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the constructor call to the throw below, with id still holding the
    // lookup that failed. The ids are checked in this order, so only the first absent view is
    // reported, even when several are missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.fl_rent;
      FrameLayout rentLayout = rootView.findViewById(id);
      if (rentLayout == null) {
        break missingId;
      }

      id = R.id.frag_screen;
      FrameLayout fragScreen = rootView.findViewById(id);
      if (fragScreen == null) {
        break missingId;
      }

      id = R.id.iv_black_back;
      ImageView blackBackImage = rootView.findViewById(id);
      if (blackBackImage == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView foldImage = rootView.findViewById(id);
      if (foldImage == null) {
        break missingId;
      }

      id = R.id.iv_getRedPackage;
      ImageView redPackageImage = rootView.findViewById(id);
      if (redPackageImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.iv_shade;
      ImageView shadeImage = rootView.findViewById(id);
      if (shadeImage == null) {
        break missingId;
      }

      id = R.id.iv_shopImg;
      ImageView shopImage = rootView.findViewById(id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout rateLayout = rootView.findViewById(id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      BLLinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ll_shopTop;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.pinHeaderLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rv_games;
      RecyclerView gamesRecycler = rootView.findViewById(id);
      if (gamesRecycler == null) {
        break missingId;
      }

      id = R.id.rv_hbTag;
      RecyclerView hbRecycler = rootView.findViewById(id);
      if (hbRecycler == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view type under this id passes the check.
      id = R.id.shopIconAnchorView;
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.shopLevelView;
      ShopLevelView shopLevelView = rootView.findViewById(id);
      if (shopLevelView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // findViewById is generic, so if a view that is not a Guideline has this id, the assignment
      // throws ClassCastException instead of reaching the null check.
      id = R.id.topGuide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      BLTextView authenticationText = rootView.findViewById(id);
      if (authenticationText == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      BLTextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_haoPing;
      TextView haoPingText = rootView.findViewById(id);
      if (haoPingText == null) {
        break missingId;
      }

      id = R.id.tv_shopName;
      TextView shopNameText = rootView.findViewById(id);
      if (shopNameText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // such as the five ImageViews, so swapping two of them still compiles but binds the wrong
      // views.
      return new ActivityShopDetailBinding((RelativeLayout) rootView, appBar, searchEdit,
          rentLayout, fragScreen, blackBackImage, foldImage, redPackageImage, searchImage,
          shadeImage, shopImage, rateLayout, searchLayout, topLayout, headerLayout,
          gamesRecycler, hbRecycler, anchorView, shopLevelView, tagLayout, toolbar, guide,
          authenticationText, collectText, haoPingText, shopNameText);
    }
    // Worked case: if rv_hbTag is missing, the fifteen lookups before it pass, the break leaves id
    // at R.id.rv_hbTag, and the message names rv_hbTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
