/*
 * Binds the rent search layout, including a nested binding for the layout included under the
 * rent_search ID. bind checks the required IDs one at a time in the order written and throws with
 * the resource name of the first one it cannot find. The included view is found as a plain View
 * and passed to IncludeViewRentSearchBinding.bind before the remaining lookups run. The result
 * exposes that nested binding in place of the included view itself.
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

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulerent.R;

public final class ActivityRentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final LinearLayout llSearchFound;

  @NonNull
  public final LinearLayout llSearchHistory;

  /**
   * Holds the binding for the included layout rather than its root view; views inside the include
   * are reached through this binding.
   */
  @NonNull
  public final IncludeViewRentSearchBinding rentSearch;

  @NonNull
  public final RecyclerView rvSearchFound;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TitleBar titleBar;

  private ActivityRentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteImage, @NonNull LinearLayout foundLayout,
      @NonNull LinearLayout historyLayout, @NonNull IncludeViewRentSearchBinding searchInclude,
      @NonNull RecyclerView foundRecycler, @NonNull RecyclerView historyRecycler,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imgDel = deleteImage;
    this.llSearchFound = foundLayout;
    this.llSearchHistory = historyLayout;
    this.rentSearch = searchInclude;
    this.rvSearchFound = foundRecycler;
    this.rvSearchHistory = historyRecycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while the inflated root, not the
    // parent, is returned for bind; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.img_del;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ll_search_found;
      LinearLayout foundLayout = (LinearLayout) rootView.findViewById(id);
      if (foundLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout historyLayout = (LinearLayout) rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.rent_search;
      // Looked up as a plain View because only its presence is checked here; the typed views
      // inside come from the nested bind call.
      View searchInclude = rootView.findViewById(id);
      if (searchInclude == null) {
        break missingId;
      }
      // The nested binding is built before the two RecyclerView lookups and the title bar, so it
      // is created even when one of those later IDs is missing and this method throws.
      IncludeViewRentSearchBinding binding_searchInclude = IncludeViewRentSearchBinding.bind(searchInclude);

      id = R.id.rv_search_found;
      RecyclerView foundRecycler = (RecyclerView) rootView.findViewById(id);
      if (foundRecycler == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView historyRecycler = (RecyclerView) rootView.findViewById(id);
      if (historyRecycler == null) {
        break missingId;
      }

      // This layout uses the title_bar ID, while the rent detail layout uses titleBar; each
      // constant must match the ID its own layout declares.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityRentSearchBinding((LinearLayout) rootView, deleteImage, foundLayout,
          historyLayout, binding_searchInclude, foundRecycler, historyRecycler, titleBar);
    }
    // Example: if rv_search_history is absent, id still equals R.id.rv_search_history when the
    // block exits, so the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
