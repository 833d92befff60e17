/*
 * Binds the views of the activity_ts_solution layout to typed final fields. Either inflate
 * overload builds the tree from that layout and passes its root to bind. bind looks up each
 * required id below that root and either builds the holder or throws, naming the first id it could
 * not find. Fields are set once in the private constructor, so a holder always points into the
 * tree it was bound to, and getRoot hands that tree's root to the caller.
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
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.libcommon.widget.web.x5.X5WebView;
import com.quamedex.moduleorder.R;

public final class ActivityTsSolutionBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAccountImage;

  @NonNull
  public final ImageView ivGameType;

  @NonNull
  public final RelativeLayout rlComplaint;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountPrice;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvHasSolution;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNoplayMsg;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final X5WebView webViewSolution;

  private ActivityTsSolutionBinding(@NonNull LinearLayout root, @NonNull ImageView ivAccountImage,
      @NonNull ImageView ivGameType, @NonNull RelativeLayout rlComplaint, @NonNull TitleBar titleBar,
      @NonNull TextView tvAccountPrice, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvHasSolution, @NonNull TextView tvMsg, @NonNull TextView tvNoplayMsg,
      @NonNull TextView tvQuestionSolution, @NonNull TextView tvQuestionTitle,
      @NonNull X5WebView webViewSolution) {
    this.root = root;
    this.ivAccountImage = ivAccountImage;
    this.ivGameType = ivGameType;
    this.rlComplaint = rlComplaint;
    this.titleBar = titleBar;
    this.tvAccountPrice = tvAccountPrice;
    this.tvAccountTitle = tvAccountTitle;
    this.tvHasSolution = tvHasSolution;
    this.tvMsg = tvMsg;
    this.tvNoplayMsg = tvNoplayMsg;
    this.tvQuestionTitle = tvQuestionTitle;
    this.webViewSolution = webViewSolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTsSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so whoever
    // later adds the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTsSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false still lets the inflater build LayoutParams from it, and
    // the call returns the layout root; with attach true it would return the parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_ts_solution, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTsSolutionBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still set.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the earliest is
    // reported; a full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.iv_account_image;
      ImageView ivAccountImage = (ImageView) rootView.findViewById(id);
      if (ivAccountImage == null) {
        break missingId;
      }

      id = R.id.iv_game_type;
      ImageView ivGameType = (ImageView) rootView.findViewById(id);
      if (ivGameType == null) {
        break missingId;
      }

      id = R.id.rl_complaint;
      RelativeLayout rlComplaint = (RelativeLayout) rootView.findViewById(id);
      if (rlComplaint == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account_price;
      TextView tvAccountPrice = (TextView) rootView.findViewById(id);
      if (tvAccountPrice == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = (TextView) rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_has_solution;
      TextView tvHasSolution = (TextView) rootView.findViewById(id);
      if (tvHasSolution == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = (TextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_noplay_msg;
      TextView tvNoplayMsg = (TextView) rootView.findViewById(id);
      if (tvNoplayMsg == null) {
        break missingId;
      }

      id = R.id.tv_question_solution;
      TextView tvQuestionSolution = (TextView) rootView.findViewById(id);
      if (tvQuestionSolution == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = (TextView) rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.webView_solution;
      X5WebView webViewSolution = (X5WebView) rootView.findViewById(id);
      if (webViewSolution == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's own LinearLayout root; another view type fails
      // here with ClassCastException even when every id is found below it.
      return new ActivityTsSolutionBinding((LinearLayout) rootView, ivAccountImage, ivGameType,
          rlComplaint, titleBar, tvAccountPrice, tvAccountTitle, tvHasSolution, tvMsg,
          tvNoplayMsg, tvQuestionSolution, tvQuestionTitle, webViewSolution);
    }
    // getResourceName gives the id in package:type/entry form; e.g. if tv_msg is the first absent
    // view, the seven lookups before it pass and the message ends in id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
