/*
 * Checks, under AppTestRunner, that starting the application leaves it ready. The application is a
 * QuameDexApplication registered with DFContextPotion, the default load-more view and ARouter are
 * set up, the process ID is stored, and the user cache reads back what it is given.
 */
package com.quamedex

import android.os.Process
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.quamedex.libbase.QuameDexApplication
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.widget.CustomLoadMoreView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import robo.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AppStartTest {

    @Test
    fun applicationBootsThroughTheLifecycleManagerAndCachesStore() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is QuameDexApplication)
        assertSame(app, DFContextPotion.currentApplication)
        // AppInitializer ran: the load-more view is set and ARouter answers
        assertTrue(LoadMoreModuleConfig.defLoadMoreView is CustomLoadMoreView)
        assertNotNull(ARouter.getInstance().build("/service/degradeService"))
        // The pid stored at start must equal this test process's own pid.
        assertEquals(Process.myPid(), appCache.int("application_pid"))
        userCache.put("user_token", "t-1")
        assertEquals("t-1", userCache.string("user_token"))
    }
}
