/*
 * Declares an empty ARouter provider contract for the shop module.
 */
package com.quamedex.modulecommonex.shop

import com.alibaba.android.arouter.facade.template.IProvider

interface ShopRouterService : IProvider {
}
