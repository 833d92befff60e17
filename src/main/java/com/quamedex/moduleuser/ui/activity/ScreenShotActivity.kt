/*
 * Shows the screenshots fetched for an unlock code passed in the intent. initView attaches a
 * vertical RecyclerView to an adapter over imageUrls, sets the title and requests the list. The
 * response replaces the contents of imageUrls and refreshes the adapter. Tapping an item opens a
 * full-screen image browser over the same list, starting at that position.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.GlideImageLoader
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.adapter.ScreenShotRcvAdapter
import com.quamedex.moduleuser.databinding.UserActivityScreenShotBinding
import com.quamedex.moduleuser.ui.vm.ScreenShotVM

@Route(path = "/user/screen_shot")
class ScreenShotActivity : BaseAppCompatActivity<ScreenShotVM, UserActivityScreenShotBinding>() {

    /**
     * Owned here and shared by reference with the adapter and the image browser, so it is cleared
     * and refilled in place rather than replaced.
     */
    private val imageUrls = ArrayList<String>()
    private val screenShotAdapter by lazy { ScreenShotRcvAdapter(imageUrls) }

    /**
     * 根据解锁码请求截图列表
     */
    private fun loadScreenShots(unlockCode: String) {
        loadingState.value = true
        // requestUnlock returns a LiveData observed for this activity's lifecycle, and
        // loadingState is set around the request. Only status 1 with a non-empty list replaces the
        // images; any other response keeps the old list and shows a toast.
        viewModel.requestUnlock(unlockCode).observe(this) { response ->
            loadingState.value = false
            if (response.status == 1 && !response.data.isNullOrEmpty()) {
                imageUrls.clear()
                response.data!!.forEach { url -> imageUrls.add(url) }
                screenShotAdapter.notifyDataSetChanged()
            } else {
                showToast("没有获取到任何数据")
            }
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        screenShotAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var builder = com.maning.imagebrowserlibrary.MNImageBrowser.with(this@ScreenShotActivity)
                builder.setImageEngine(GlideImageLoader())
                builder.setImageList(imageUrls)
                builder.setCurrentPosition(position)
                builder.setIndicatorHide(true)
                builder.setFullScreenMode(true)
                builder.setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                builder.show(view)

            }
        })

    }

    override fun initView() {
        super.initView()


        binding.rcvScreenShot.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcvScreenShot.adapter = screenShotAdapter

        // Missing extras fall back to an empty title and an empty unlock code, and the empty code
        // is still sent with the request.
        val title = intent.getStringExtra("title") ?: ""
        binding.titleBar.setTitle(title)
        val unlockCode = intent.getStringExtra("unlock_code") ?: ""
        loadScreenShots(unlockCode)
    }

    override fun getViewBinding(): UserActivityScreenShotBinding {
        return UserActivityScreenShotBinding.inflate(layoutInflater)
    }

}
