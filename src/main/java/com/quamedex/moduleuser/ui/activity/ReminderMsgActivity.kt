/*
 * Shows three switch lists built from the lists that getSmsMsg, getWebMsg and getWxMsg return on
 * the cached UserInfoManager user info. initView creates one DxMsgAdapter per list that is
 * present, and initEvent attaches a switch listener to each adapter. A listener sends the new
 * state to the view model and, only after a successful response, writes "1" or "0" into that row's
 * val. The listeners are attached with ?., so a list gets one only if its adapter already exists
 * when initEvent runs.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.modulecommonex.user.WxMsgEntity
import com.quamedex.moduleuser.adapter.DxMsgAdapter
import com.quamedex.moduleuser.databinding.UserActivityRemindermsgBinding
import com.quamedex.moduleuser.ui.vm.ReminderMsgVM
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener

class ReminderMsgActivity : BaseAppCompatActivity<ReminderMsgVM, UserActivityRemindermsgBinding>() {
    /**
     * Stays null when the user info or its list is missing. The matching RecyclerView then has no
     * adapter and no switch listener.
     */
    private var dxMsgAdapter: DxMsgAdapter? = null
    private var dnxMsgAdapter: DxMsgAdapter? = null
    private var wxMsgAdapter: DxMsgAdapter? = null

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }

        })

        dxMsgAdapter?.setCheckedChangedListener(object : DxMsgAdapter.CheckedChangeListener {
            override fun onCheckedChanged2(position: Int, isChecked: Boolean) {
                // The switch state is sent as the string "1" for on and "0" for off, and the same
                // string is stored in val.
                val switchValue = if (isChecked) "1" else "0"
                // This list's setting key is position + 1, so the first row saves key 1 and the
                // third saves key 3.
                viewModel.saveReminder(position + 1, switchValue).observe(this@ReminderMsgActivity, object: Observer<ApiResponse<String>> {
                    override fun onChanged(response: ApiResponse<String>) {
                        if (!response.isSuccessful) {
                            showToast(response.message)
                        } else {
                            // val changes only after the server accepts the change. On failure the
                            // toast is the only reaction, and val keeps its previous value.
                            dxMsgAdapter!!.data[position].`val` = switchValue
                        }
                    }

                })
            }
        })
        dnxMsgAdapter?.setCheckedChangedListener(object : DxMsgAdapter.CheckedChangeListener {
            override fun onCheckedChanged2(position: Int, isChecked: Boolean) {
                val switchValue = if (isChecked) "1" else "0"
                // Unlike the other two lists, the key here is the id of the entry at the same
                // position, read again from UserInfoManager's getWebMsg list. orDefault supplies
                // the value when the user info, list or id is null.
                val value = UserInfoManager.getUserInfo()?.getWebMsg()?.get(position)?.id.orDefault()
                viewModel.saveReminderText(value, switchValue).observe(this@ReminderMsgActivity, object: Observer<ApiResponse<String>> {
                    override fun onChanged(response: ApiResponse<String>) {
                        if (!response.isSuccessful) {
                            showToast(response.message)
                        } else {
                            // Updated only on success, as with the first list.
                            dnxMsgAdapter!!.data[position].`val` = switchValue
                        }
                    }

                })
            }
        })
        wxMsgAdapter?.setCheckedChangedListener(object : DxMsgAdapter.CheckedChangeListener {
            override fun onCheckedChanged2(position: Int, isChecked: Boolean) {
                val switchValue = if (isChecked) "1" else "0"
                // This list's keys start at 6, so position 0 saves key 6 and position 2 saves key
                // 8.
                viewModel.saveReminder(position + 6, switchValue).observe(this@ReminderMsgActivity, object: Observer<ApiResponse<String>> {
                    override fun onChanged(response: ApiResponse<String>) {
                        if (!response.isSuccessful) {
                            showToast(response.message)
                        } else {
                            wxMsgAdapter!!.data[position].`val` = switchValue
                        }
                    }

                })
            }
        })
    }

    /**
     * Each list's adapter is created and assigned only when its source list is non-null. Otherwise
     * the field stays null.
     */
    override fun initView() {
        super.initView()
        binding.dxMsgList.run {
            layoutManager = LinearLayoutManager(this@ReminderMsgActivity)
            UserInfoManager.getUserInfo()?.getSmsMsg()?.let { data ->
                dxMsgAdapter = DxMsgAdapter(data as ArrayList<WxMsgEntity>)
                adapter = dxMsgAdapter
            }
        }
        binding.znxMsgList.run {
            layoutManager = LinearLayoutManager(this@ReminderMsgActivity)
            UserInfoManager.getUserInfo()?.getWebMsg()?.let { data ->
                dnxMsgAdapter = DxMsgAdapter(data as java.util.ArrayList<WxMsgEntity>)
                adapter = dnxMsgAdapter
            }
        }
        binding.wxMsgList.run {
            layoutManager = LinearLayoutManager(this@ReminderMsgActivity)
            UserInfoManager.getUserInfo()?.getWxMsg()?.let { data ->
                wxMsgAdapter = DxMsgAdapter(data as java.util.ArrayList<WxMsgEntity>)
                adapter = wxMsgAdapter
            }
        }
    }

    /**
     * The binding holds the three lists dxMsgList, znxMsgList and wxMsgList, plus the title bar.
     */
    override fun getViewBinding(): UserActivityRemindermsgBinding = UserActivityRemindermsgBinding.inflate(layoutInflater)
}
