/*
 * Gives typed access to the views of the flash sale section, whose root must be a LinearLayout.
 * There is no inflate method, so an instance comes only from bind on an existing view; here that
 * view is the one FragmentHomeTabBinding.bind finds under rl_flash_sale. bind looks up eleven
 * children by resource id, throws on the first one that is absent and hands them all to the
 * constructor.
 */
package com.quamedex.modulehome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.countdown.FlashSaleDownTimerView;
import com.quamedex.modulehome.R;

public final class LayoutHomeFragmentFlashSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from their ids: accountNum1 comes from tv_account_num1, and likewise
   * gameName1 from tv_game_name1, game1Layout from ll_game1, progress1 from gp_progress1 and
   * flashSaleImage from iv_flash_sale.
   */
  @NonNull
  public final TextView accountNum1;

  @NonNull
  public final TextView accountNum2;

  @NonNull
  public final FlashSaleDownTimerView countDownView;

  @NonNull
  public final ImageView flashSaleImage;

  @NonNull
  public final TextView gameName1;

  @NonNull
  public final TextView gameName2;

  @NonNull
  public final LinearLayout game1Layout;

  @NonNull
  public final LinearLayout game2Layout;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  /**
   * Arguments are positional and types repeat, with five TextView parameters, so a swapped pair in
   * the call from bind still compiles but binds the wrong views.
   */
  private LayoutHomeFragmentFlashSaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNum1, @NonNull TextView accountNum2,
      @NonNull FlashSaleDownTimerView countDownView, @NonNull ImageView flashSaleImage,
      @NonNull TextView gameName1, @NonNull TextView gameName2, @NonNull LinearLayout game1Layout,
      @NonNull LinearLayout game2Layout, @NonNull TextView minPrice, @NonNull ProgressBar progress1,
      @NonNull ProgressBar progress2) {
    this.rootView = rootView;
    this.accountNum1 = accountNum1;
    this.accountNum2 = accountNum2;
    this.countDownView = countDownView;
    this.flashSaleImage = flashSaleImage;
    this.gameName1 = gameName1;
    this.gameName2 = gameName2;
    this.game1Layout = game1Layout;
    this.game2Layout = game2Layout;
    this.minPrice = minPrice;
    this.progress1 = progress1;
    this.progress2 = progress2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentFlashSaleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name rather than field order. Whichever id is absent
    // first is the one reported, since id keeps its value when the block is left.
    missingId: {
      id = R.id.count_down_view;
      FlashSaleDownTimerView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.gp_progress1;
      ProgressBar progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.gp_progress2;
      ProgressBar progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale;
      ImageView flashSaleImage = rootView.findViewById(id);
      if (flashSaleImage == null) {
        break missingId;
      }

      id = R.id.ll_game1;
      LinearLayout game1Layout = rootView.findViewById(id);
      if (game1Layout == null) {
        break missingId;
      }

      id = R.id.ll_game2;
      LinearLayout game2Layout = rootView.findViewById(id);
      if (game2Layout == null) {
        break missingId;
      }

      id = R.id.tv_account_num1;
      TextView accountNum1 = rootView.findViewById(id);
      if (accountNum1 == null) {
        break missingId;
      }

      id = R.id.tv_account_num2;
      TextView accountNum2 = rootView.findViewById(id);
      if (accountNum2 == null) {
        break missingId;
      }

      id = R.id.tv_game_name1;
      TextView gameName1 = rootView.findViewById(id);
      if (gameName1 == null) {
        break missingId;
      }

      id = R.id.tv_game_name2;
      TextView gameName2 = rootView.findViewById(id);
      if (gameName2 == null) {
        break missingId;
      }

      id = R.id.tv_minPrice;
      TextView minPrice = rootView.findViewById(id);
      if (minPrice == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the bound view has another type,
      // after all eleven lookups have already passed.
      return new LayoutHomeFragmentFlashSaleBinding((LinearLayout) rootView, accountNum1,
          accountNum2, countDownView, flashSaleImage, gameName1, gameName2, game1Layout,
          game2Layout, minPrice, progress1, progress2);
    }
    // For example, a layout without tv_minPrice leaves id at R.id.tv_minPrice, and the exception
    // message ends with that name in the package:id/tv_minPrice form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
