package com.quamedex.moduleweb.ui

import android.net.Uri
import com.quamedex.libbase.cache.appCache
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage

class DeepLinkWebActivity : WebViewUrlActivity() {
    override fun doPageFinish() {
        val service = HomeRouterProvider.getHomeRouterService()
        if (service != null && !service.isHomeLaunched()) {
            service.startHome(HomeTabPage.HomeTabHome)
        }
        finish()
    }

    override fun initView() {
        super.initView()
        getViewModel().setWhiteList(appCache.string("app_white_list"))
    }

    override fun loadWebUrl() {
        if (getViewModel().getWhiteList().isEmpty()) {
            (getViewModel() as WebViewModel).syncWhiteDomains(true) { content ->
                if (!content.isNullOrEmpty()) {
                    if (isHostAllowed()) {
                        super.loadWebUrl()
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
            return
        }

        if (isHostAllowed()) {
            super.loadWebUrl()
            (getViewModel() as WebViewModel).syncWhiteDomains(false) { }
            return
        }

        (getViewModel() as WebViewModel).syncWhiteDomains(true) { content ->
            if (!content.isNullOrEmpty()) {
                if (isHostAllowed()) {
                    super.loadWebUrl()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun reloadWebUrl() {
        if (getViewModel().getWhiteList().isEmpty()) {
            (getViewModel() as WebViewModel).syncWhiteDomains(false) { content ->
                if (!content.isNullOrEmpty()) {
                    if (isHostAllowed()) {
                        super.reloadWebUrl()
                    }
                }
            }
            return
        }

        if (isHostAllowed()) {
            super.reloadWebUrl()
            return
        }

        (getViewModel() as WebViewModel).syncWhiteDomains(false) { content ->
            if (!content.isNullOrEmpty()) {
                if (isHostAllowed()) {
                    super.reloadWebUrl()
                }
            }
        }
    }

    // Checks whether the page URL's host appears in the white list
    private fun isHostAllowed(): Boolean {
        return try {
            val host = Uri.parse(getUrl()).host.orEmpty()
            host.isNotEmpty() && getViewModel().getWhiteList().contains(host)
        } catch (_: Exception) {
            false
        }
    }
}
