/*
 * Binds the dialog_set_meal layout, exposing its close image and the RecyclerView under
 * rv_set_meal. inflate builds the tree and delegates to bind. bind resolves both children by ID,
 * in order, and throws a NullPointerException naming the first one that is not found.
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

public final class DialogSetMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSetMeal;

  private DialogSetMealBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvSetMeal) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSetMeal = rvSetMeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent makes addView
    // below throw.
    View root = inflater.inflate(R.layout.dialog_set_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetMealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, it
    // holds R.id.iv_close when the close image is absent, whether or not the list exists.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_set_meal;
      RecyclerView rvSetMeal = rootView.findViewById(id);
      if (rvSetMeal == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, else ClassCastException.
      return new DialogSetMealBinding((LinearLayout) rootView, ivClose, rvSetMeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
