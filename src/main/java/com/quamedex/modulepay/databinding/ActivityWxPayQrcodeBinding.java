/*
 * Gives typed, final access to the views of the activity_wx_pay_qrcode layout so callers avoid
 * repeated ID lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up every required view by ID in a fixed order and calls the private constructor only once
 * all are found, so no instance exists with a missing view. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.quamedex.modulepay.databinding;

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
import com.quamedex.modulepay.R;
import com.noober.background.view.BLButton;

public final class ActivityWxPayQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLButton btnOkjt;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNicelyTips;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle1;

  private ActivityWxPayQrcodeBinding(@NonNull LinearLayout rootView, @NonNull BLButton btnOkjt,
      @NonNull ImageView imgQrcode, @NonNull TitleBar titleBar, @NonNull TextView tvNicelyTips,
      @NonNull TextView tvSelect, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.btnOkjt = btnOkjt;
    this.imgQrcode = imgQrcode;
    this.titleBar = titleBar;
    this.tvNicelyTips = tvNicelyTips;
    this.tvSelect = tvSelect;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind. When built through inflate, that is the layout's top-level
    // view, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityWxPayQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root in
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxPayQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by hand below. LayoutInflater returns
    // the parent instead of the inflated view when asked to attach, and bind needs the inflated
    // view.
    View root = inflater.inflate(R.layout.activity_wx_pay_qrcode, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxPayQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first ID not found. For
    // example, if img_qrcode is absent, the later lookups are skipped and the throw below reports
    // img_qrcode.
    missingId: {
      id = R.id.btn_okjt;
      BLButton btnOkjt = rootView.findViewById(id);
      if (btnOkjt == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = rootView.findViewById(id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nicely_tips;
      TextView tvNicelyTips = rootView.findViewById(id);
      if (tvNicelyTips == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      return new ActivityWxPayQrcodeBinding((LinearLayout) rootView, btnOkjt, imgQrcode, titleBar,
          tvNicelyTips, tvSelect, tvTitle1, tvTitle2, tvTitle3);
    }
    // Resolves the numeric ID to its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
