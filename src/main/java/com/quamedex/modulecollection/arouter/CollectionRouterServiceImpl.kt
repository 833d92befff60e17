/*
 * ARouter-registered implementation of CollectionRouterService whose init callback takes no
 * action, so it only makes the service path resolvable.
 */
package com.quamedex.modulecollection.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.modulecommonex.collection.CollectionRouterService

@Route(path = "/collection/provider_service")
class CollectionRouterServiceImpl : CollectionRouterService {

    override fun init(context: Context?) {

    }

}
