/*
 * Binds a screen layout, rooted in a LinearLayout, to typed references: account images and texts,
 * a picture with a delete icon, an add-picture area, a BLLinearLayout group, a BLEditText for
 * content, and several message and title texts. inflate creates the layout and calls bind, which
 * checks fifteen ids in a fixed order and throws naming the first one not found. The constructor
 * receives one more view than it stores.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;

public final class ActivityTsDecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * accountImageView and pictureImage are both plain ImageViews; they differ only by the ids
   * iv_account_image and iv_image that bind reads.
   */
  @NonNull
  public final ImageView accountImageView;

  @NonNull
  public final ImageView gameTypeImage;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final ImageView pictureDeleteImage;

  @NonNull
  public final LinearLayout addPicLayout;

  /**
   * Typed as BLLinearLayout; a view of another class under ll_qqqungo would make the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final BLLinearLayout qqLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound to ts_content; the layout must hold a BLEditText there for bind to succeed.
   */
  @NonNull
  public final BLEditText contentEditText;

  @NonNull
  public final TextView accountPriceText;

  @NonNull
  public final TextView accountTitleText;

  @NonNull
  public final TextView addPicDecText;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView noPlayMsgText;

  @NonNull
  public final TextView questionTitleText;

  /**
   * submitTsText is the last parameter and the only one not assigned, so callers cannot reach the
   * tv_submit_ts view through this binding although bind requires it.
   */
  private ActivityTsDecBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountImageView, @NonNull ImageView gameTypeImage,
      @NonNull ImageView pictureImage, @NonNull ImageView pictureDeleteImage,
      @NonNull LinearLayout addPicLayout, @NonNull BLLinearLayout qqLayout,
      @NonNull TitleBar titleBar, @NonNull BLEditText contentEditText,
      @NonNull TextView accountPriceText, @NonNull TextView accountTitleText,
      @NonNull TextView addPicDecText, @NonNull TextView msgText, @NonNull TextView noPlayMsgText,
      @NonNull TextView questionTitleText, @NonNull TextView submitTsText) {
    this.rootView = rootView;
    this.accountImageView = accountImageView;
    this.gameTypeImage = gameTypeImage;
    this.pictureImage = pictureImage;
    this.pictureDeleteImage = pictureDeleteImage;
    this.addPicLayout = addPicLayout;
    this.qqLayout = qqLayout;
    this.titleBar = titleBar;
    this.contentEditText = contentEditText;
    this.accountPriceText = accountPriceText;
    this.accountTitleText = accountTitleText;
    this.addPicDecText = addPicDecText;
    this.msgText = msgText;
    this.noPlayMsgText = noPlayMsgText;
    this.questionTitleText = questionTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTsDecBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTsDecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater; a true flag with a null
    // parent throws NullPointerException from that call.
    View root = inflater.inflate(R.layout.activity_ts_dec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTsDecBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each check either continues or breaks to the throw with id set; e.g. if iv_image_del is
    // missing, the three earlier lookups have already succeeded, the break leaves id at
    // R.id.iv_image_del, and later views are never looked up.
    missingId: {
      id = R.id.iv_account_image;
      ImageView accountImageView = rootView.findViewById(id);
      if (accountImageView == null) {
        break missingId;
      }

      id = R.id.iv_game_type;
      ImageView gameTypeImage = rootView.findViewById(id);
      if (gameTypeImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView pictureImage = rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.iv_image_del;
      ImageView pictureDeleteImage = rootView.findViewById(id);
      if (pictureDeleteImage == null) {
        break missingId;
      }

      id = R.id.ll_addpic;
      LinearLayout addPicLayout = rootView.findViewById(id);
      if (addPicLayout == null) {
        break missingId;
      }

      id = R.id.ll_qqqungo;
      BLLinearLayout qqLayout = rootView.findViewById(id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ts_content;
      BLEditText contentEditText = rootView.findViewById(id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.tv_account_price;
      TextView accountPriceText = rootView.findViewById(id);
      if (accountPriceText == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView accountTitleText = rootView.findViewById(id);
      if (accountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_addpic_dec;
      TextView addPicDecText = rootView.findViewById(id);
      if (addPicDecText == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_noplay_msg;
      TextView noPlayMsgText = rootView.findViewById(id);
      if (noPlayMsgText == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView questionTitleText = rootView.findViewById(id);
      if (questionTitleText == null) {
        break missingId;
      }

      id = R.id.tv_submit_ts;
      TextView submitTsText = rootView.findViewById(id);
      if (submitTsText == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityTsDecBinding((LinearLayout) rootView, accountImageView, gameTypeImage,
          pictureImage, pictureDeleteImage, addPicLayout, qqLayout, titleBar, contentEditText,
          accountPriceText, accountTitleText, addPicDecText, msgText, noPlayMsgText,
          questionTitleText, submitTsText);
    }
    // getResourceName resolves the int id to its full name for the message; the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
