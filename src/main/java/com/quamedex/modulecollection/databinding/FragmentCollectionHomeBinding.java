/*
 * Binds the fragment_collection_home layout, a FrameLayout holding a MagicIndicator, a login row
 * and an SViewPager, to typed fields. The one-argument inflate delegates with no parent and no
 * attach. The three-argument inflate builds the tree, and bind resolves the children and builds
 * the instance. bind checks the four IDs in order and stops at the first one absent, throwing with
 * that ID's resource name.
 */
package com.quamedex.modulecollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.SViewPager;
import com.quamedex.modulecollection.R;
import com.noober.background.view.BLTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCollectionHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MagicIndicator indicatorCollection;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final SViewPager vpCollection;

  private FragmentCollectionHomeBinding(@NonNull FrameLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull LinearLayout llLogin,
      @NonNull BLTextView tvLogin, @NonNull SViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorCollection = indicator;
    this.llLogin = llLogin;
    this.vpCollection = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that the returned view is the layout root that bind casts to
    // FrameLayout. Adding to parent happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_collection_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_collection;
      MagicIndicator indicator = (MagicIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = (LinearLayout) rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      BLTextView tvLogin = (BLTextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.vp_collection;
      SViewPager viewPager = (SViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCollectionHomeBinding((FrameLayout) rootView, indicator, llLogin, tvLogin,
          viewPager);
    }
    // id still holds the ID whose lookup failed. For example, if ll_login is missing,
    // getResourceName gives its full name in the form package:id/ll_login, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
