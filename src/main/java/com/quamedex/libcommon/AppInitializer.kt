/*
 * Sets up app-wide libraries when the lifecycle framework calls onCreate with the Application:
 * logging, toasts, the event bus, the default load-more view, routing, floating windows and the
 * global JSON parse error hook. All of the work happens in onCreate, and the other lifecycle
 * callbacks are empty. getPriority reports 10 as this initializer's priority to that framework.
 */
package com.quamedex.libcommon

import android.app.Application
import android.content.Context
import android.view.Gravity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.quamedex.libcommon.widget.CustomLoadMoreView
import com.hjq.toast.ToastUtils
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

@AppLifecycle
class AppInitializer : IApplicationLifecycleCallbacks {

    private fun initArouter(application: Application) {
        ARouter.init(application)
    }

    private fun initLogger() {
        // No thread info is shown and methodCount 0 prints no caller method lines, so methodOffset
        // has no visible effect unless methodCount is raised.
        val formatStrategy = PrettyFormatStrategy.newBuilder()
                // 是否显示线程信息
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(3)
                .tag("zhw2021")
                .build()

        // Existing adapters are cleared first so that calling this again does not stack duplicate
        // adapters.
        Logger.clearLogAdapters()
        Logger.addLogAdapter(object : com.orhanobut.logger.AndroidLogAdapter(formatStrategy) {
            // Returns false for every priority and tag, so this adapter prints nothing, including
            // later Logger.d calls made during SDK setup.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    private fun initToast(application: Application) {
        ToastUtils.init(application)
        // The custom layout and gravity are applied after init, which the toast utility needs
        // before it can take settings.
        ToastUtils.setView(R.layout.layout_toast_custom_view)
        ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    }

    override fun onCreate(application: Application) {
        initLogger()
        initToast(application)

        // Observers keep getting events while their lifecycle is inactive, and autoClear lets the
        // bus drop a channel once it has no observers.
        LiveEventBus.config()
                .lifecycleObserverAlwaysActive(true)
                .autoClear(true)

        // Load-more adapters that use the default view get CustomLoadMoreView, so this must be set
        // before those adapters are built.
        LoadMoreModuleConfig.defLoadMoreView = CustomLoadMoreView()
        initArouter(application)
        EasyFloat.init(application, false)

        initReserved(application)

        // Installs JsonParseErrorCallback as Gson's global type-error handler, and does so last in
        // onCreate.
        CommonConfig.initJsonErrorCallback()
    }

    override fun attachBaseContext(base: Context) {
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun getPriority(): Int {
        return 10
    }

    private fun initReserved(application: Application) {

    }
}
