/*
 * A view model with no members, used as MoreProcessInfoActivity's view-model type.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.base.QuameDexBaseViewModel

class MoreProcessInfoVM : QuameDexBaseViewModel()
