/*
 * Binds the activity_qq_weblogin layout to typed view references. inflate builds the view tree,
 * and bind looks up each required child by ID in a fixed order; the private constructor then
 * stores the results in final fields. A missing child stops binding with a NullPointerException
 * naming its resource, so a returned holder has every public field set.
 */
package com.quamedex.module.fastlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.module.fastlogin.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityQqWebloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WebView webView;

  private ActivityQqWebloginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProgress, @NonNull LottieAnimationView lottieLoading,
      @NonNull ProgressBar progressBar, @NonNull TitleBar titleBar, @NonNull TextView tvTip,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQqWebloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQqWebloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params, while the
    // addView below handles attachment. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qq_weblogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQqWebloginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and the block is left early,
    // id still names the child that was not found, and the statements after the block run only in
    // that case.
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new ActivityQqWebloginBinding((LinearLayout) rootView, llProgress, lottieLoading,
          progressBar, titleBar, tvTip, webView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
