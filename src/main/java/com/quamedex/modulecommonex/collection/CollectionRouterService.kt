package com.quamedex.modulecommonex.collection

import com.alibaba.android.arouter.facade.template.IProvider

/***
 * 收藏模块中其他模块用到的接口方法定义在这里
 */
interface CollectionRouterService : IProvider {

}
