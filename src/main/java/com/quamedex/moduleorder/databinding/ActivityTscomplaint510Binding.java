/*
 * Binds the activity_tscomplaint_510 layout, whose views include three LinearLayout and
 * RecyclerView pairs alongside a title bar and account text, to typed final fields. Inflation goes
 * through the three-argument inflate, which creates the tree and hands its root to bind. bind
 * checks all eighteen ids in a fixed order under that root, stops at the first absent one, and
 * throws a NullPointerException naming it. Otherwise it casts the root and passes the views to the
 * private constructor. After that the holder never changes, and getRoot returns the same tree's
 * root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;

public final class ActivityTscomplaint510Binding implements ViewBinding {
  /**
   * Must be the layout's top element; bind casts the given view to LinearLayout before building
   * the holder.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAccountImage;

  @NonNull
  public final ImageView ivGameType;

  @NonNull
  public final LinearLayout llAccountQuestion;

  @NonNull
  public final LinearLayout llLoginQuestion;

  @NonNull
  public final LinearLayout llOtherQuestion;

  /**
   * bind only finds these lists; nothing here sets an adapter or layout manager, so callers
   * configure them after binding.
   */
  @NonNull
  public final RecyclerView rvAccountQuestion;

  @NonNull
  public final RecyclerView rvLoginQuestion;

  @NonNull
  public final RecyclerView rvOtherQuestion;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountPrice;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvComplaintNotice;

  private ActivityTscomplaint510Binding(@NonNull LinearLayout root,
      @NonNull ImageView ivAccountImage, @NonNull ImageView ivGameType,
      @NonNull LinearLayout llAccountQuestion, @NonNull LinearLayout llLoginQuestion,
      @NonNull LinearLayout llOtherQuestion, @NonNull RecyclerView rvAccountQuestion,
      @NonNull RecyclerView rvLoginQuestion, @NonNull RecyclerView rvOtherQuestion,
      @NonNull TitleBar titleBar, @NonNull TextView tvAccountPrice,
      @NonNull TextView tvAccountQuestion, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvComplaintNotice, @NonNull TextView tvLoginQuestion,
      @NonNull TextView tvMsg, @NonNull TextView tvNoplayMsg, @NonNull TextView tvOtherQuestion) {
    this.root = root;
    this.ivAccountImage = ivAccountImage;
    this.ivGameType = ivGameType;
    this.llAccountQuestion = llAccountQuestion;
    this.llLoginQuestion = llLoginQuestion;
    this.llOtherQuestion = llOtherQuestion;
    this.rvAccountQuestion = rvAccountQuestion;
    this.rvLoginQuestion = rvLoginQuestion;
    this.rvOtherQuestion = rvOtherQuestion;
    this.titleBar = titleBar;
    this.tvAccountPrice = tvAccountPrice;
    this.tvAccountTitle = tvAccountTitle;
    this.tvComplaintNotice = tvComplaintNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTscomplaint510Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no LayoutParams from a
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTscomplaint510Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root rather than the parent;
    // LayoutParams still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_tscomplaint_510, parent, false);
    // Attaching by hand keeps bind's input the layout root; parent must be non-null on this path
    // or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTscomplaint510Binding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still set.
    int id;
    // Success returns from within the block, so control reaches the code after it only through a
    // break, with id naming the view that failed.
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

      id = R.id.ll_account_question;
      LinearLayout llAccountQuestion = (LinearLayout) rootView.findViewById(id);
      if (llAccountQuestion == null) {
        break missingId;
      }

      id = R.id.ll_login_question;
      LinearLayout llLoginQuestion = (LinearLayout) rootView.findViewById(id);
      if (llLoginQuestion == null) {
        break missingId;
      }

      id = R.id.ll_other_question;
      LinearLayout llOtherQuestion = (LinearLayout) rootView.findViewById(id);
      if (llOtherQuestion == null) {
        break missingId;
      }

      id = R.id.rv_account_question;
      RecyclerView rvAccountQuestion = (RecyclerView) rootView.findViewById(id);
      if (rvAccountQuestion == null) {
        break missingId;
      }

      id = R.id.rv_login_question;
      RecyclerView rvLoginQuestion = (RecyclerView) rootView.findViewById(id);
      if (rvLoginQuestion == null) {
        break missingId;
      }

      id = R.id.rv_other_question;
      RecyclerView rvOtherQuestion = (RecyclerView) rootView.findViewById(id);
      if (rvOtherQuestion == null) {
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

      id = R.id.tv_account_question;
      TextView tvAccountQuestion = (TextView) rootView.findViewById(id);
      if (tvAccountQuestion == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = (TextView) rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      // Eg: if tv_complaintnotice is the first view absent, the twelve lookups before it succeed,
      // id is left as R.id.tv_complaintnotice, and the message names that entry.
      id = R.id.tv_complaintnotice;
      TextView tvComplaintNotice = (TextView) rootView.findViewById(id);
      if (tvComplaintNotice == null) {
        break missingId;
      }

      id = R.id.tv_login_question;
      TextView tvLoginQuestion = (TextView) rootView.findViewById(id);
      if (tvLoginQuestion == null) {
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

      id = R.id.tv_other_question;
      TextView tvOtherQuestion = (TextView) rootView.findViewById(id);
      if (tvOtherQuestion == null) {
        break missingId;
      }

      // Passing a view that is not a LinearLayout fails at this cast with ClassCastException, not
      // the missing-view message.
      return new ActivityTscomplaint510Binding((LinearLayout) rootView, ivAccountImage, ivGameType,
          llAccountQuestion, llLoginQuestion, llOtherQuestion, rvAccountQuestion, rvLoginQuestion,
          rvOtherQuestion, titleBar, tvAccountPrice, tvAccountQuestion, tvAccountTitle,
          tvComplaintNotice, tvLoginQuestion, tvMsg, tvNoplayMsg, tvOtherQuestion);
    }
    // getResourceName turns the stored int into a readable package:type/entry name so the
    // exception shows which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
