/*
 * Wraps the inflated complaint-order layout in typed, final references to its pager, tab
 * indicator, search box, delete area and title bar, so callers skip repeated lookups. Callers get
 * an instance from an inflate overload, which inflates the layout and passes its root to bind, or
 * call bind directly on a tree built elsewhere. bind either returns a binding in which every
 * reference is non-null or throws, naming the id it could not find.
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

import com.quamedex.libcommon.widget.SViewPager;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserActivityComplaintOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SViewPager complaintViewpager;

  @NonNull
  public final LinearLayout llLayer;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final EditText mycomplaintTitleSearch;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so the only way to get an instance is through bind, which builds one only after every
   * lookup has returned a non-null view.
   */
  private UserActivityComplaintOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SViewPager complaintViewpager, @NonNull ImageView ivBack1,
      @NonNull LinearLayout llLayer, @NonNull LinearLayout llSearch,
      @NonNull MagicIndicator magicIndicator, @NonNull EditText mycomplaintTitleSearch,
      @NonNull ImageView mycomplaintTitleSearchimg, @NonNull RelativeLayout rlDelete,
      @NonNull TitleBar titleBar, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.complaintViewpager = complaintViewpager;
    this.llLayer = llLayer;
    this.llSearch = llSearch;
    this.magicIndicator = magicIndicator;
    this.mycomplaintTitleSearch = mycomplaintTitleSearch;
    this.rlDelete = rlDelete;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityComplaintOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityComplaintOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so LayoutInflater can derive the root's layout params from parent
    // without attaching it; addView then attaches it when asked. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_complaint_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityComplaintOrderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this labelled
    // block past the return. The code after the block then still holds the failing id. Ids are
    // checked in alphabetical order of their names, so if both ll_search and title_bar are
    // missing, ll_search is the one reported.
    missingId: {
      id = R.id.complaint_viewpager;
      SViewPager complaintViewpager = rootView.findViewById(id);
      if (complaintViewpager == null) {
        break missingId;
      }

      id = R.id.iv_back1;
      ImageView ivBack1 = rootView.findViewById(id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.ll_layer;
      LinearLayout llLayer = rootView.findViewById(id);
      if (llLayer == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.mycomplaint_title_search;
      EditText mycomplaintTitleSearch = rootView.findViewById(id);
      if (mycomplaintTitleSearch == null) {
        break missingId;
      }

      id = R.id.mycomplaint_title_searchimg;
      ImageView mycomplaintTitleSearchimg = rootView.findViewById(id);
      if (mycomplaintTitleSearchimg == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout's root element to
      // be a LinearLayout; any other root type throws ClassCastException.
      return new UserActivityComplaintOrderBinding((LinearLayout) rootView, complaintViewpager,
          ivBack1, llLayer, llSearch, magicIndicator, mycomplaintTitleSearch,
          mycomplaintTitleSearchimg, rlDelete, titleBar, tvCancle);
    }
    // getResourceName expands the numeric id into its full name of the form package:id/entry, so
    // the message names the view, ending in id/rl_delete for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
