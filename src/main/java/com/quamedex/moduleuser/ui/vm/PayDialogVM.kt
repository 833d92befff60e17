/*
 * Empty view model that only inherits what QuameDexBaseViewModel provides.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.base.QuameDexBaseViewModel

class PayDialogVM : QuameDexBaseViewModel() {

}
