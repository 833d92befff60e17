/*
 * Registers ARouter's path replacement hook, which receives every built path or Uri and here
 * returns each one unchanged.
 */
package com.quamedex.modulecommonex.arouter

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService

/**
 * Registering at this service path is what makes ARouter consult it.
 */
@Route(path = "/service/pathReplaceService")
class PathReplaceServiceImpl : PathReplaceService {
    override fun init(context: Context?) {
    }

    override fun forString(path: String): String {
        return path
    }

    override fun forUri(uri: Uri): Uri {
        return uri
    }
}
