// Stand-in for BasePopup 2.x (razerdp.basepopup, not served by any registry): the popup whose
// content view is made on the first show rather than in the constructor. The stand-in's
// BasePopupWindow already works that way, so this only names it.
package razerdp.basepopup;

import android.content.Context;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {
    public BaseLazyPopupWindow(Context context) {
        super(context);
    }
}
