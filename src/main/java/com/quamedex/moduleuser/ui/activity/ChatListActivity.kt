/*
 * Shows the problem list fetched by the view model as a four-column grid whose items open a web
 * page. An entry above it opens client service for logged-in users and the login flow for everyone
 * else. The adapter wraps the problems list, and problemsLayout becomes visible only once a list
 * has been delivered.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.moduleuser.adapter.ProblemMsgAdapter
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityChatlistBinding
import com.quamedex.moduleuser.ui.vm.ChatListVM
import com.quamedex.moduleuser.vo.ProblemsBean

@Route(path = "/user/chat_list")
class ChatListActivity : BaseAppCompatActivity<ChatListVM, UserActivityChatlistBinding>() {
    /**
     * Lazy, so the adapter is built on first use in initView, after problems below has been
     * initialized.
     */
    private val problemAdapter by lazy {
        ProblemMsgAdapter(problems)
    }
    private val problems = ArrayList<ProblemsBean>()
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.problemsList.layoutManager = GridLayoutManager(this, 4)
        binding.problemsList.adapter = problemAdapter
        binding.itemLayout.setOnClickListener {
            // Repeated fast taps are dropped before any navigation happens.
            if(ClickThrottle.isFastDoubleClick()){
                return@setOnClickListener
            }
            // not logged in: prompt and open the login flow
            if(!getUserCache().boolean("user_login_state")){
                showToast("请先登录！")
                LoginRouterLocator.service?.smartChooseLoginActivity(null)
            }else{
                RouteNavigator.openClientService()
            }
        }
        problemAdapter.setOnItemClickListener { adapter, view, position ->
            if (problems.size > 0 && position < problems.size) {
                if (ClickThrottle.isFastDoubleClick()) {
                    return@setOnItemClickListener
                }
                // The first component is unused; the second becomes the web page title and the
                // third its URL, both passed to the "/web/system_web" route.
                val (_, name, url) = problems[position]
                ARouter.getInstance().build("/web/system_web").withString("title", name)
                    .withString("url", url)
                    .navigation()
            }
        }
        // The observer is registered before the request is sent, so the loaded list reaches
        // observeProblems.
        observeProblems()
        viewModel.reqProblemList()
    }

    override fun getViewBinding(): UserActivityChatlistBinding {
        return UserActivityChatlistBinding.inflate(layoutInflater)
    }

    private fun observeProblems() {
        // Each delivered list replaces the adapter's contents.
        viewModel.problemList.observe(this, Observer {
            binding.problemsLayout.isVisible = true
            problemAdapter.setList(it)
        })

    }
}
