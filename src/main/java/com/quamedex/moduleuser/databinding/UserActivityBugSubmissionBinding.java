/*
 * Inflates or wraps the bug-report form and exposes its text inputs, bug-type group and container,
 * image list, title bar and bug-type label as typed fields. bind looks up twenty-three ids in a
 * fixed order and stops at the first one absent, throwing with its resource name. Otherwise it
 * hands every view to the private constructor, which keeps nine of them plus the root. Views that
 * get no field, such as the submit button, the three radio buttons and the ten type labels, must
 * still exist in the layout, or bind fails.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.TextDrawable;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityBugSubmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bugContent;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editQq;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout bugTypeLayout;

  @NonNull
  public final RadioGroup bugTypeGroup;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextDrawable bugTypeText;

  /**
   * Takes every view bind found, in lookup order, but stores only the root and the nine that have
   * fields. The rest are checked for presence and then dropped, so afterwards they can be reached
   * only through getRoot().
   */
  private UserActivityBugSubmissionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText bugContent, @NonNull EditText editPhone, @NonNull EditText editQq,
      @NonNull EditText etTitle, @NonNull LinearLayout bugTypeLayout, @NonNull RadioButton rbApp,
      @NonNull RadioButton rbSoftware, @NonNull RadioButton rbWeb, @NonNull RadioGroup bugTypeGroup,
      @NonNull RecyclerView imageList, @NonNull TitleBar titleBar, @NonNull TextDrawable bugTypeText,
      @NonNull TextView tvType0, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull TextView tvType3, @NonNull TextView tvType4, @NonNull TextView tvType5,
      @NonNull TextView tvType6, @NonNull TextView tvType7, @NonNull TextView tvType8,
      @NonNull TextView tvType9) {
    this.rootView = rootView;
    this.bugContent = bugContent;
    this.editPhone = editPhone;
    this.editQq = editQq;
    this.etTitle = etTitle;
    this.bugTypeLayout = bugTypeLayout;
    this.bugTypeGroup = bugTypeGroup;
    this.imageList = imageList;
    this.titleBar = titleBar;
    this.bugTypeText = bugTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBugSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for attaching
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBugSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout params. Attaching is done
    // by the explicit addView, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.user_activity_bug_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBugSubmissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The submit button is checked first, so a layout lacking it fails here even though the
      // holder keeps no reference to it.
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.bug_content;
      EditText bugContent = rootView.findViewById(id);
      if (bugContent == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_qq;
      EditText editQq = rootView.findViewById(id);
      if (editQq == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ll_bug_type;
      LinearLayout bugTypeLayout = rootView.findViewById(id);
      if (bugTypeLayout == null) {
        break missingId;
      }

      // The three radio buttons are each looked up and required, although only their group
      // rg_bug_type is stored.
      id = R.id.rb_app;
      RadioButton rbApp = rootView.findViewById(id);
      if (rbApp == null) {
        break missingId;
      }

      id = R.id.rb_software;
      RadioButton rbSoftware = rootView.findViewById(id);
      if (rbSoftware == null) {
        break missingId;
      }

      id = R.id.rb_web;
      RadioButton rbWeb = rootView.findViewById(id);
      if (rbWeb == null) {
        break missingId;
      }

      id = R.id.rg_bug_type;
      RadioGroup bugTypeGroup = rootView.findViewById(id);
      if (bugTypeGroup == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bug_type;
      TextDrawable bugTypeText = rootView.findViewById(id);
      if (bugTypeText == null) {
        break missingId;
      }

      // The ten type labels tv_type0 to tv_type9 are required in this order. If tv_type4 and
      // tv_type7 were both missing, the exception would name tv_type4, because the walk stops at
      // the first null.
      id = R.id.tv_type0;
      TextView tvType0 = rootView.findViewById(id);
      if (tvType0 == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = rootView.findViewById(id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView tvType4 = rootView.findViewById(id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.tv_type5;
      TextView tvType5 = rootView.findViewById(id);
      if (tvType5 == null) {
        break missingId;
      }

      id = R.id.tv_type6;
      TextView tvType6 = rootView.findViewById(id);
      if (tvType6 == null) {
        break missingId;
      }

      id = R.id.tv_type7;
      TextView tvType7 = rootView.findViewById(id);
      if (tvType7 == null) {
        break missingId;
      }

      id = R.id.tv_type8;
      TextView tvType8 = rootView.findViewById(id);
      if (tvType8 == null) {
        break missingId;
      }

      id = R.id.tv_type9;
      TextView tvType9 = rootView.findViewById(id);
      if (tvType9 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbouring
      // views share a type, such as editPhone and editQq, so a swap would still compile but bind
      // the wrong view.
      return new UserActivityBugSubmissionBinding((LinearLayout) rootView, btnSubmit, bugContent,
          editPhone, editQq, etTitle, bugTypeLayout, rbApp, rbSoftware, rbWeb, bugTypeGroup,
          imageList, titleBar, bugTypeText, tvType0, tvType1, tvType2, tvType3, tvType4, tvType5,
          tvType6, tvType7, tvType8, tvType9);
    }
    // Reached only through a break, so id is the first failing lookup, and the
    // NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
