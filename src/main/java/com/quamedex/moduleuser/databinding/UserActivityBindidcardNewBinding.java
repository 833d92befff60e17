/*
 * Binds the user_activity_bindidcard_new layout, whose root is a RelativeLayout holding two
 * EditText inputs, three ImageViews, a LinearLayout, a TitleBar, four TextViews and a BLTextView.
 * The inflate overloads create the view without attaching it, add it to the parent only when asked
 * and hand it to bind. bind looks up twelve views by id in a fixed order. If all are found it
 * casts the root and passes everything to the private constructor; otherwise it throws a
 * NullPointerException naming the first id that was absent.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityBindidcardNewBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout, so getRoot returns that type and bind casts the given root to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etIdnum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBindIdHbDec;

  @NonNull
  public final ImageView ivBindIdHbPeople;

  @NonNull
  public final ImageView ivBindIdPeople;

  @NonNull
  public final LinearLayout llChangeRealName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChangeRealName;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvQuickAuthenticateGuide;

  @NonNull
  public final BLTextView tvSure;

  /**
   * The parameter order mirrors bind's lookups and the call that builds the binding, so all three
   * must change together.
   */
  private UserActivityBindidcardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etIdnum, @NonNull EditText etName, @NonNull ImageView ivBindIdHbDec,
      @NonNull ImageView ivBindIdHbPeople, @NonNull ImageView ivBindIdPeople,
      @NonNull LinearLayout llChangeRealName, @NonNull TitleBar titleBar,
      @NonNull TextView tvChangeRealName, @NonNull TextView tvNotice1, @NonNull TextView tvNotice2,
      @NonNull TextView tvQuickAuthenticateGuide, @NonNull BLTextView tvSure) {
    this.rootView = rootView;
    this.etIdnum = etIdnum;
    this.etName = etName;
    this.ivBindIdHbDec = ivBindIdHbDec;
    this.ivBindIdHbPeople = ivBindIdHbPeople;
    this.ivBindIdPeople = ivBindIdPeople;
    this.llChangeRealName = llChangeRealName;
    this.titleBar = titleBar;
    this.tvChangeRealName = tvChangeRealName;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvQuickAuthenticateGuide = tvQuickAuthenticateGuide;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBindidcardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBindidcardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.user_activity_bindidcard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBindidcardNewBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break carries the first missing view's id
    // out of this block.
    missingId: {
      id = R.id.et_idnum;
      EditText etIdnum = rootView.findViewById(id);
      if (etIdnum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_bind_id_hb_dec;
      ImageView ivBindIdHbDec = rootView.findViewById(id);
      if (ivBindIdHbDec == null) {
        break missingId;
      }

      id = R.id.iv_bind_id_hb_people;
      ImageView ivBindIdHbPeople = rootView.findViewById(id);
      if (ivBindIdHbPeople == null) {
        break missingId;
      }

      id = R.id.iv_bind_id_people;
      ImageView ivBindIdPeople = rootView.findViewById(id);
      if (ivBindIdPeople == null) {
        break missingId;
      }

      id = R.id.ll_change_real_name;
      LinearLayout llChangeRealName = rootView.findViewById(id);
      if (llChangeRealName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_real_name;
      TextView tvChangeRealName = rootView.findViewById(id);
      if (tvChangeRealName == null) {
        break missingId;
      }

      // The field tvNotice1 is found by the id tv_notice_1; the field names drop the underscore
      // before the digit.
      id = R.id.tv_notice_1;
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice_2;
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_quick_authenticate_guide;
      TextView tvQuickAuthenticateGuide = rootView.findViewById(id);
      if (tvQuickAuthenticateGuide == null) {
        break missingId;
      }

      // tvSure is typed as BLTextView, so this id must use that view class in the layout, or the
      // assignment throws ClassCastException.
      id = R.id.tv_sure;
      BLTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup has passed, so a wrong root type
      // shows up here rather than as a missing-view error.
      return new UserActivityBindidcardNewBinding((RelativeLayout) rootView, etIdnum, etName,
          ivBindIdHbDec, ivBindIdHbPeople, ivBindIdPeople, llChangeRealName, titleBar,
          tvChangeRealName, tvNotice1, tvNotice2, tvQuickAuthenticateGuide, tvSure);
    }
    // The resource name, for example one ending in id/et_name, makes the exception say which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
