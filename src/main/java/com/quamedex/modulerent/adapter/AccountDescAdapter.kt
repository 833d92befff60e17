/*
 * Binds each AccountInfoVO as one name/value row in item_account_desc, writing name to tv_name and
 * value to tv_value, with LoadMoreModule support for paging in more rows.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.AccountInfoVO

class AccountDescAdapter(data: ArrayList<AccountInfoVO>) :
        BaseQuickAdapter<AccountInfoVO, BaseViewHolder>(R.layout.item_account_desc, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: AccountInfoVO) {
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_value, item.value)
    }
}
