/*
 * Registers a ShopRouterService under the ARouter path /shop/provider_service. Its init hook does
 * nothing with the context.
 */
package com.quamedex.moduleshop.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.modulecommonex.shop.ShopRouterService

/**
 * 店铺路由服务，供外部模块调用
 */
@Route(path = "/shop/provider_service")
class ShopRouterServiceImpl : ShopRouterService {

    override fun init(context: Context?) {
    }

}
