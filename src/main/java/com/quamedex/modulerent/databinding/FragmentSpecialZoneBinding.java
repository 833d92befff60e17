/*
 * Binds fragment_special_zone, a LinearLayout root holding an ad image, a pull-to-refresh layout
 * and a RecyclerView. inflate supplies a detached root, attaches it if asked, and passes it to
 * bind. bind checks four IDs in turn and throws with the resource name of the first absent one.
 * fragment_screen is among the required IDs, so the layout must contain it for binding to succeed.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;

/**
 * A view binding for layout fragment_special_zone.xml.
 */
public final class FragmentSpecialZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rcv;

  private FragmentSpecialZoneBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout fragmentScreen, @NonNull ImageView adImage,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recycler) {
    this.root = root;
    // adImage comes from iv_ad and recycler from rcv, while the field names follow those IDs.
    this.ivAd = adImage;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rcv = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSpecialZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_special_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialZoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // fragment_screen is checked first, so a layout missing both it and iv_ad reports
      // fragment_screen.
      id = R.id.fragment_screen;
      FrameLayout fragmentScreen = rootView.findViewById(id);
      if (fragmentScreen == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has passed.
      return new FragmentSpecialZoneBinding((LinearLayout) rootView, fragmentScreen, adImage,
          pullRefreshLayout, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
