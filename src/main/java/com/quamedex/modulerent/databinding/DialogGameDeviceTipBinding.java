/*
 * Wraps the views of the dialog_game_device_tip layout in one object, so callers reach the
 * checkbox, the no-tip row and the text views as typed fields instead of repeated lookups. inflate
 * builds the view tree from the layout, attaches it to a parent if asked, and hands the root to
 * bind. bind looks up each required child by ID and either returns a populated binding or throws,
 * naming the first ID it could not find. Every field is final and set once in the private
 * constructor, which only bind calls, after all of its lookups succeed.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLLinearLayout;

public final class DialogGameDeviceTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLCheckBox cbAgreement;

  @NonNull
  public final LinearLayout llNoTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only once every lookup
   * has returned a view.
   */
  private DialogGameDeviceTipBinding(@NonNull LinearLayout rootView,
      @NonNull BLCheckBox cbAgreement, @NonNull BLLinearLayout dialogRootView,
      @NonNull LinearLayout llNoTip, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.llNoTip = llNoTip;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameDeviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from that parent without adding the view. The addView below does the attaching, so a null
    // parent is only allowed when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_game_device_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameDeviceTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block runs the lookups in order, and each break leaves id holding the ID that
    // failed, which the code after the block turns into the error message. For example, if tvOk is
    // absent, the first five lookups succeed, the break happens with id set to R.id.tvOk, and the
    // exception names that resource.
    missingId: {
      id = R.id.cb_agreement;
      BLCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      BLLinearLayout dialogRootView = rootView.findViewById(id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.ll_no_tip;
      LinearLayout llNoTip = rootView.findViewById(id);
      if (llNoTip == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogGameDeviceTipBinding((LinearLayout) rootView, cbAgreement, dialogRootView,
          llNoTip, tvCancel, tvContent, tvOk, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with the
    // package, then :id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
