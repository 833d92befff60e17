/*
 * Gives typed access to a title bar, a confirm text view and a TextDrawable widget in a layout
 * whose root is a LinearLayout. The inflate overloads build the tree and pass its root to bind.
 * bind looks up the three ids in order and throws with the resource name of the first id that is
 * missing.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.TextDrawable;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityUnbindalipayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextDrawable tdAlipayNum;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvSure;

  private UserActivityUnbindalipayBinding(@NonNull LinearLayout rootView,
      @NonNull TextDrawable tdAlipayNum, @NonNull TitleBar titleBar, @NonNull BLTextView tvSure) {
    this.rootView = rootView;
    this.tdAlipayNum = tdAlipayNum;
    this.titleBar = titleBar;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUnbindalipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUnbindalipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; calling with attachToParent true and a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.user_activity_unbindalipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUnbindalipayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.td_alipay_num;
      // Custom widget types are cast the same way as platform views; a view of another class under
      // this id throws at the cast instead of being reported as missing.
      TextDrawable tdAlipayNum = (TextDrawable) rootView.findViewById(id);
      if (tdAlipayNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      BLTextView tvSure = (BLTextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast of the root to LinearLayout comes
      // last.
      return new UserActivityUnbindalipayBinding((LinearLayout) rootView, tdAlipayNum, titleBar,
          tvSure);
    }
    // Converts the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
