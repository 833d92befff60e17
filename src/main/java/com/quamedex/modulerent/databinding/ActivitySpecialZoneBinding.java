/*
 * Binds the special zone layout, a LinearLayout root holding a MagicIndicator, a ViewPager, a
 * title bar and a few image and text views. inflate builds the layout and passes its root to bind.
 * bind checks seven IDs in turn under that root. It either builds the binding with all of them or
 * throws, naming the first one it did not find.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySpecialZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from fl_recycler; it is a FrameLayout, so no RecyclerView is bound by this field.
   */
  @NonNull
  public final FrameLayout flRecycler;

  @NonNull
  public final ImageView ivGameIndicatorEdge;

  @NonNull
  public final ImageView ivMoreGame;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvUnfold;

  /**
   * magicIndicator and viewPager are separate fields; this class only holds the references and
   * does not connect them to each other.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The two ImageView parameters sit next to each other, so swapping them in the bind call would
   * still compile; match each one to its ID.
   */
  private ActivitySpecialZoneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout recyclerContainer, @NonNull ImageView indicatorEdgeImage,
      @NonNull ImageView moreGameImage, @NonNull MagicIndicator magicIndicator,
      @NonNull TitleBar titleBar, @NonNull TextView unfoldText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flRecycler = recyclerContainer;
    this.ivGameIndicatorEdge = indicatorEdgeImage;
    this.ivMoreGame = moreGameImage;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.tvUnfold = unfoldText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the manual addView below keeps the inflated root as
    // the view given to bind, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_special_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialZoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.fl_recycler;
      FrameLayout recyclerContainer = (FrameLayout) rootView.findViewById(id);
      if (recyclerContainer == null) {
        break missingId;
      }

      // ID naming is mixed in this layout (ivGameIndicatorEdge, iv_moreGame, magic_indicator), and
      // each constant must match the layout exactly, or the lookup returns null and bind throws.
      id = R.id.ivGameIndicatorEdge;
      ImageView indicatorEdgeImage = (ImageView) rootView.findViewById(id);
      if (indicatorEdgeImage == null) {
        break missingId;
      }

      id = R.id.iv_moreGame;
      ImageView moreGameImage = (ImageView) rootView.findViewById(id);
      if (moreGameImage == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_unfold;
      TextView unfoldText = (TextView) rootView.findViewById(id);
      if (unfoldText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivitySpecialZoneBinding((LinearLayout) rootView, recyclerContainer,
          indicatorEdgeImage, moreGameImage, magicIndicator, titleBar, unfoldText, viewPager);
    }
    // Example: with tv_unfold absent, the block exits with id set to R.id.tv_unfold, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
