/*
 * Binds the dialog_quick_login_repair layout to fourteen child views under a LinearLayout root:
 * two linear layouts and a relative layout, an image, a circle progress and a radar widget, and
 * eight texts. inflate creates the tree and hands it to bind, which fetches every child by ID in a
 * fixed order before calling the private constructor. Binding stops at the first child not found
 * with a NullPointerException naming that ID, so a returned holder never has a null field.
 */
package com.quamedex.module.fastlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.CircleProgress;
import com.quamedex.module.fastlogin.R;
import com.quamedex.module.fastlogin.ui.widget.RadarLayout;

public final class DialogQuickLoginRepairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the ID circle_progress_bar. The field name and the ID differ, so search the layout
   * by the ID.
   */
  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ImageView repairResultIcon;

  @NonNull
  public final LinearLayout resultFailLayout;

  @NonNull
  public final LinearLayout resultSuccessLayout;

  @NonNull
  public final RadarLayout radarLayout;

  /**
   * Field name and ID differ: this view is looked up by rl_repair_ing.
   */
  @NonNull
  public final RelativeLayout repairingLayout;

  @NonNull
  public final TextView failCloseText;

  @NonNull
  public final TextView failKfText;

  @NonNull
  public final TextView hideDialogText;

  @NonNull
  public final TextView launchGameText;

  /**
   * Typed as AppCompatTextView, as is titleText, while the other texts are plain TextView. The
   * assignment in bind uses the same type, so the view in the layout must be of that type or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView repairTipText;

  @NonNull
  public final TextView successCloseText;

  @NonNull
  public final TextView timeoutCloseText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Takes the fifteen views in the order bind passes them. Several parameters share a type, such
   * as the six TextViews, so swapping two of them would still compile and wire a field to the
   * wrong view.
   */
  private DialogQuickLoginRepairBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgress circleProgress, @NonNull ImageView repairResultIcon,
      @NonNull LinearLayout resultFailLayout, @NonNull LinearLayout resultSuccessLayout,
      @NonNull RadarLayout radarLayout, @NonNull RelativeLayout repairingLayout,
      @NonNull TextView failCloseText, @NonNull TextView failKfText,
      @NonNull TextView hideDialogText, @NonNull TextView launchGameText,
      @NonNull AppCompatTextView repairTipText, @NonNull TextView successCloseText,
      @NonNull TextView timeoutCloseText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.repairResultIcon = repairResultIcon;
    this.resultFailLayout = resultFailLayout;
    this.resultSuccessLayout = resultSuccessLayout;
    this.radarLayout = radarLayout;
    this.repairingLayout = repairingLayout;
    this.failCloseText = failCloseText;
    this.failKfText = failKfText;
    this.hideDialogText = hideDialogText;
    this.launchGameText = launchGameText;
    this.repairTipText = repairTipText;
    this.successCloseText = successCloseText;
    this.timeoutCloseText = timeoutCloseText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickLoginRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment under the flag below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_quick_login_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickLoginRepairBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups share one labeled block, and id is set before each. A break therefore
    // leaves id at the ID not found and skips the constructor call.
    missingId: {
      id = R.id.circle_progress_bar;
      CircleProgress circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_repair_result;
      ImageView repairResultIcon = rootView.findViewById(id);
      if (repairResultIcon == null) {
        break missingId;
      }

      id = R.id.ll_result_fail;
      LinearLayout resultFailLayout = rootView.findViewById(id);
      if (resultFailLayout == null) {
        break missingId;
      }

      id = R.id.ll_result_success;
      LinearLayout resultSuccessLayout = rootView.findViewById(id);
      if (resultSuccessLayout == null) {
        break missingId;
      }

      id = R.id.radar_layout;
      RadarLayout radarLayout = rootView.findViewById(id);
      if (radarLayout == null) {
        break missingId;
      }

      id = R.id.rl_repair_ing;
      RelativeLayout repairingLayout = rootView.findViewById(id);
      if (repairingLayout == null) {
        break missingId;
      }

      id = R.id.tv_fail_close;
      TextView failCloseText = rootView.findViewById(id);
      if (failCloseText == null) {
        break missingId;
      }

      id = R.id.tv_fail_kf;
      TextView failKfText = rootView.findViewById(id);
      if (failKfText == null) {
        break missingId;
      }

      id = R.id.tv_hide_dialog;
      TextView hideDialogText = rootView.findViewById(id);
      if (hideDialogText == null) {
        break missingId;
      }

      id = R.id.tv_launch_game;
      TextView launchGameText = rootView.findViewById(id);
      if (launchGameText == null) {
        break missingId;
      }

      id = R.id.tv_repair_tip;
      AppCompatTextView repairTipText = rootView.findViewById(id);
      if (repairTipText == null) {
        break missingId;
      }

      id = R.id.tv_success_close;
      TextView successCloseText = rootView.findViewById(id);
      if (successCloseText == null) {
        break missingId;
      }

      id = R.id.tv_timeout_close;
      TextView timeoutCloseText = rootView.findViewById(id);
      if (timeoutCloseText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is cast to LinearLayout and
      // throws a ClassCastException if it is any other type.
      return new DialogQuickLoginRepairBinding((LinearLayout) rootView, circleProgress,
          repairResultIcon, resultFailLayout, resultSuccessLayout, radarLayout, repairingLayout,
          failCloseText, failKfText, hideDialogText, launchGameText, repairTipText,
          successCloseText, timeoutCloseText, titleText);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
