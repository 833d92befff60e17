/*
 * Binds the dialog_rent_give layout, giving callers typed access to its close image and its
 * RecyclerView. inflate creates the view tree and passes its root to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one that is missing; the root
 * itself must be a LinearLayout.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

public final class DialogRentGiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRentGive;

  private DialogRentGiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvRentGive) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvRentGive = rvRentGive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRentGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens separately, so setting
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rent_give, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRentGiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, it still names the view that was
    // not found, e.g. R.id.rv_rent_give when only the close image exists.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_rent_give;
      RecyclerView rvRentGive = rootView.findViewById(id);
      if (rvRentGive == null) {
        break missingId;
      }

      return new DialogRentGiveBinding((LinearLayout) rootView, ivClose, rvRentGive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
