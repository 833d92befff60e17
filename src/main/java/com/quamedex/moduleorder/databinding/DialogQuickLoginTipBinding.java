/*
 * Connects the views of the layout dialog_quick_login_tip to fields after checking that all five
 * required ids exist under the given root. inflate creates the tree, optionally adds it to parent,
 * and then calls bind. bind either returns the instance built by the private constructor or throws
 * with the name of the first missing id. The four text views are public fields, and the
 * LinearLayout root comes from getRoot.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogQuickLoginTipBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to LinearLayout; it is distinct from the BLLinearLayout
   * looked up by the dialogRootView id.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only once all five lookups have succeeded.
   */
  private DialogQuickLoginTipBinding(@NonNull LinearLayout rootLayout,
      @NonNull BLLinearLayout dialogRootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogQuickLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters come from parent, but it stays detached until the explicit
    // addView, which runs only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.dialog_quick_login_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickLoginTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, with id holding the lookup that returned null.
    missingId: {
      // The id entries in this layout are camelCase names such as dialogRootView and tvCancel, so
      // they match the field names exactly.
      id = R.id.dialogRootView;
      BLLinearLayout dialogRootView = rootView.findViewById(id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogQuickLoginTipBinding((LinearLayout) rootView, dialogRootView, tvCancel,
          tvContent, tvOk, tvTitle);
    }
    // If tvOk is absent, for example, id is R.id.tvOk and the message gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
