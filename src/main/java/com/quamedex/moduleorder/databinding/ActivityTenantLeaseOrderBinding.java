/*
 * Binds the tenant lease order screen, whose root is a LinearLayout, to a ViewPager, a
 * MagicIndicator, a title bar and a reason text. inflate builds the layout and calls bind, which
 * looks up all four ids, throws on the first missing one, and otherwise wraps them together with
 * the cast root.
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
import androidx.viewpager.widget.ViewPager;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTenantLeaseOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView reasonText;

  private ActivityTenantLeaseOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPager, @NonNull MagicIndicator magicIndicator,
      @NonNull TitleBar titleBar, @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTenantLeaseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTenantLeaseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so it requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tenant_lease_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenantLeaseOrderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.lease_order_viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The id here is title_bar, not the titleBar id used by the place-order, red-packet and
      // relet bindings.
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonText = rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four views are found, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view message.
      return new ActivityTenantLeaseOrderBinding((LinearLayout) rootView, viewPager, magicIndicator,
          titleBar, reasonText);
    }
    // Reached only through a break, with id set to the first absent view; e.g. a layout lacking
    // tv_reason reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
