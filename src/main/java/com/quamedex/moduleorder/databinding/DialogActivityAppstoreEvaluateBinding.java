/*
 * Binds the dialog_activity_appstore_evaluate layout, whose root is a FrameLayout, to typed final
 * fields. inflate creates the tree and gives its root to bind. bind finds two ImageViews and three
 * BLTextViews below that root in a fixed order, throws on the first absent id, and otherwise
 * builds a holder whose getRoot returns the same root.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, so every field refers into one bound tree and none is null.
 */
public final class DialogActivityAppstoreEvaluateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGifGoodEvaluate;

  @NonNull
  public final BLTextView tvComplaint;

  @NonNull
  public final BLTextView tvContent;

  @NonNull
  public final BLTextView tvGo;

  private DialogActivityAppstoreEvaluateBinding(@NonNull FrameLayout root,
      @NonNull ImageView ivClose, @NonNull ImageView ivGifGoodEvaluate,
      @NonNull BLTextView tvComplaint, @NonNull BLTextView tvContent, @NonNull BLTextView tvGo) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivGifGoodEvaluate = ivGifGoodEvaluate;
    this.tvComplaint = tvComplaint;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogActivityAppstoreEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call yields the layout root rather than the parent, while the
    // parent still shapes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_activity_appstore_evaluate, parent, false);
    // The parent must be non-null when attachToParent is true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityAppstoreEvaluateBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still set.
    int id;
    // The block exits either by returning the finished holder or by breaking with id set to the
    // absent view's id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gifGoodEvaluate;
      ImageView ivGifGoodEvaluate = (ImageView) rootView.findViewById(id);
      if (ivGifGoodEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      // A view found under this id but not of type BLTextView fails the cast with
      // ClassCastException rather than the missing-view exception.
      BLTextView tvComplaint = (BLTextView) rootView.findViewById(id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BLTextView tvContent = (BLTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go;
      BLTextView tvGo = (BLTextView) rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's FrameLayout root.
      return new DialogActivityAppstoreEvaluateBinding((FrameLayout) rootView, ivClose,
          ivGifGoodEvaluate, tvComplaint, tvContent, tvGo);
    }
    // Eg: if tv_go alone is absent, four lookups pass, id is R.id.tv_go, and getResourceName
    // supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
