package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.base.QuameDexBaseViewModel

/**
 * Adds no state or requests to QuameDexBaseViewModel.
 */
class WithdrawalsSuccessVM : QuameDexBaseViewModel() {
}
