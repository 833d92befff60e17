// Stand-in for BasePopup 2.x (razerdp.basepopup, not served by any registry): shows the
// subclass's content view filling a real PopupWindow of screen size, below an anchor (RELATIVE_TO_ANCHOR with a
// BOTTOM gravity) or at a gravity in the window, over a background colour; plays the show and
// dismiss animations; calls the show and dismiss listeners; dismisses on back (setBackPressEnable)
// and on an outside touch (setOutSideDismiss), and when the host activity is destroyed. The
// content is made on the first show, as BaseLazyPopupWindow does.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {

    public enum GravityMode {
        RELATIVE_TO_ANCHOR
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private Drawable background = new ColorDrawable(0x8f000000);
    private int popupGravity = Gravity.CENTER;
    private boolean backPressEnable = true;
    private boolean outSideDismiss = true;
    private OnDismissListener onDismissListener;
    private OnPopupWindowShowListener onPopupWindowShowListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onDestroy();
                }
            });
        }
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public void onViewCreated(View contentView) {
    }

    /** The host activity is destroyed: the popup goes at once. */
    public void onDestroy() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public View createPopupById(int layoutId) {
        // Inflated against a parent so the root keeps its layout_width and layout_height.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    protected int dipToPx(float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        ensureCreated();
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public BasePopupWindow setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    /**
     * The library can stretch the background over the whole screen; here it always fills just
     * the popup window, so this has nothing to change.
     */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int popupGravity) {
        return setPopupGravity(popupGravity);
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener listener) {
        this.onPopupWindowShowListener = listener;
        return this;
    }

    /** Shows at popupGravity in the host activity's window. */
    public void showPopupWindow() {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (!(base instanceof Activity)) {
            throw new IllegalStateException("showPopupWindow() needs an Activity context");
        }
        View parent = ((Activity) base).getWindow().getDecorView();
        prepareShow();
        popupWindow.showAtLocation(parent, popupGravity, 0, 0);
        startShowAnimation();
    }

    /** A BOTTOM gravity drops the popup below the anchor; any other shows it in the anchor's window. */
    public void showPopupWindow(View anchor) {
        prepareShow();
        if ((popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            popupWindow.showAsDropDown(anchor, 0, 0, horizontal == 0 ? Gravity.LEFT : horizontal);
        } else {
            popupWindow.showAtLocation(anchor, popupGravity, 0, 0);
        }
        startShowAnimation();
    }

    /** The dismiss animation, if any, plays before the window goes. */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        contentView.startAnimation(animation);
        contentView.postDelayed(() -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }, animation.getDuration());
    }

    private void ensureCreated() {
        if (popupWindow != null) {
            return;
        }
        contentView = onCreateContentView();
        // A full-screen window, as the library's is: the content fills it and is measured with
        // EXACTLY specs (a DrawerLayout in the content needs them). PopupWindow sizes its inner
        // views by the content's own height, so the content is given MATCH_PARENT too.
        int fill = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(new ViewGroup.LayoutParams(fill, fill));
        popupWindow = new PopupWindow(contentView, fill, fill);
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        onViewCreated(contentView);
    }

    private void prepareShow() {
        ensureCreated();
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setFocusable(backPressEnable);
        popupWindow.setOutsideTouchable(outSideDismiss);
        if (onPopupWindowShowListener != null) {
            onPopupWindowShowListener.onShowing();
        }
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }
}
