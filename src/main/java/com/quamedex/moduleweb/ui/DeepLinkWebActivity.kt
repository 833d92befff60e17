/*
 * Shows a deep-linked page only when the URL's host is in a white list cached under
 * "app_white_list", syncing the list through the view model when it is empty or lacks the host.
 * Failed loads close the activity, while failed reloads are skipped. Finishing the page opens the
 * home screen first if it is not yet launched.
 */
package com.quamedex.moduleweb.ui

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.cache.appCache
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage

class DeepLinkWebActivity : WebViewUrlActivity() {
    // The base class reads the view model's type off the direct superclass's type arguments,
    // which this subclass of a subclass has none of.
    override fun createViewModel() {
        viewModel = ViewModelProvider(this)[WebViewModel::class.java]
        lifecycle.addObserver(viewModel)
    }

    override fun doPageFinish() {
        val service = HomeRouterProvider.getHomeRouterService()
        if (service != null && !service.isHomeLaunched()) {
            service.startHome(HomeTabPage.HomeTabHome)
        }
        finish()
    }

    override fun initView() {
        super.initView()
        viewModel.whiteList = appCache.string("app_white_list")
    }

    override fun loadWebUrl() {
        // With no cached list, nothing can be checked, so loading waits for the sync; a null or
        // empty result closes the activity.
        if (viewModel.whiteList.isEmpty()) {
            viewModel.syncWhiteDomains(true) { content ->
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

        // The host is already allowed, so the page loads at once, then the list is still synced
        // and the result is ignored.
        if (isHostAllowed()) {
            super.loadWebUrl()
            viewModel.syncWhiteDomains(false) { }
            return
        }

        // The host is missing from the cached list, so the list is synced and the host checked
        // again before the activity closes.
        viewModel.syncWhiteDomains(true) { content ->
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
        // Follows the same order as loading, but a failed check leaves the activity open.
        if (viewModel.whiteList.isEmpty()) {
            viewModel.syncWhiteDomains(false) { content ->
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

        viewModel.syncWhiteDomains(false) { content ->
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
            val host = Uri.parse(url).host.orEmpty()
            // Any run of characters other than letters, digits, '.', '_' or '-' separates entries,
            // so "a.com, b.com" gives a.com and b.com; matching is whole-host, so sub.a.com fails.
            host.isNotEmpty() && viewModel.whiteList.split(Regex("[^A-Za-z0-9._-]+"))
                .any { it.equals(host, ignoreCase = true) }
        } catch (_: Exception) {
            false
        }
    }
}
