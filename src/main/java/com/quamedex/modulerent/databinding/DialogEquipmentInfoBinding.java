/*
 * Binds the equipment info dialog layout: a close image, a RecyclerView and a count text view.
 * inflate builds the layout and hands its root to bind. bind looks up the three IDs in order and
 * either returns a binding holding all three or throws, naming the first ID it could not find. As
 * with the appointment dialog, only the three-argument inflate is provided.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

public final class DialogEquipmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView rvEquipment;

  @NonNull
  public final AppCompatTextView tvEquipmentNum;

  private DialogEquipmentInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage,
      @NonNull RecyclerView equipmentRecycler, @NonNull AppCompatTextView equipmentNumText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.rvEquipment = equipmentRecycler;
    this.tvEquipmentNum = equipmentNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEquipmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it only shapes the root's layout params; attaching
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_equipment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEquipmentInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv_equipment;
      RecyclerView equipmentRecycler = (RecyclerView) rootView.findViewById(id);
      if (equipmentRecycler == null) {
        break missingId;
      }

      // This is the last lookup, so when it alone is absent the exception names tv_equipment_num
      // even though both earlier views were found.
      id = R.id.tv_equipment_num;
      AppCompatTextView equipmentNumText = (AppCompatTextView) rootView.findViewById(id);
      if (equipmentNumText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new DialogEquipmentInfoBinding((LinearLayout) rootView, closeImage, equipmentRecycler,
          equipmentNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
