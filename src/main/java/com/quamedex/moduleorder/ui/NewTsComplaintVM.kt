package com.quamedex.moduleorder.ui

import com.quamedex.libbase.base.QuameDexBaseViewModel

/**
 * Declares no members of its own; behaviour comes from QuameDexBaseViewModel.
 */
class NewTsComplaintVM : QuameDexBaseViewModel()
