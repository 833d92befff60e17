/*
 * Bottom dialog that shares one web page to WeChat, WeChat Moments, QQ or QZone through the
 * SocialApi SDK. The router creates it with title, desc, url and thumb arguments. initView copies
 * these into a single ShareWebMedia and wires each platform button to doShare with that media and
 * the shared listener. The listener reports the outcome with a toast and, on error, also posts to
 * the "share_fail" event channel. Activity results are forwarded to the SDK, which depends on
 * initView having created socialApi first.
 */
package com.quamedex.moduleshare

import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleshare.databinding.DialogLibShareBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tsy.sdk.social.PlatformType
import com.tsy.sdk.social.SocialApi
import com.tsy.sdk.social.listener.ShareListener
import com.tsy.sdk.social.share_media.ShareWebMedia

@Route(path = "/share/common_share_fragment")
class CommonShareDialog : QuameDexAppDialogFragment<DialogLibShareBinding>() {

    private lateinit var socialApi: SocialApi

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLibShareBinding = DialogLibShareBinding.inflate(inflater, container, false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the SDK so a share that returns through an activity result can
        // report its outcome; socialApi must already have been set by initView.
        socialApi.onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {
        // These keys match the extras put by LibShareProviderImpl.shareWebPage.
        val title = arguments?.getCharSequence("title")
        val desc = arguments?.getCharSequence("desc")
        val url = arguments?.getCharSequence("url")
        val thumb = arguments?.getParcelable<Bitmap>("thumb")
        //创建分享图文消息体 参数顺序是 标题、 详情、 网页链接、 图标
        val webMedia = ShareWebMedia()
        webMedia.setTitle(title.toString())
        webMedia.setDescription(desc.toString())
        webMedia.setWebPageUrl(url.toString())
        webMedia.setThumb(thumb)

        socialApi = SocialApi.get(mDialogContext)

        binding.shareWechatText.setOnClickListener {//分享到微信
            socialApi.doShare(requireActivity(), PlatformType.WEIXIN, webMedia, shareListener)
        }
        binding.wxMomentsText.setOnClickListener {
            socialApi.doShare(
                requireActivity(),
                PlatformType.WEIXIN_CIRCLE,
                webMedia,
                shareListener
            )
        }
        binding.shareQqText.setOnClickListener {
            socialApi.doShare(requireActivity(), PlatformType.QQ, webMedia, shareListener)
        }
        binding.shareZoneText.setOnClickListener {
            socialApi.doShare(requireActivity(), PlatformType.QZONE, webMedia, shareListener)
        }
        // Allowing state loss keeps a tap made after the host has saved its state from throwing.
        binding.cancelText.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun initData() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.DialogAnimationSlideFromBottom)
        setOutCancel(false)
    }

    /**
     * This is a property initializer, so the listener exists from construction and is ready before
     * initView passes it to doShare.
     */
    private val shareListener = object : ShareListener {
        override fun onCancel(platform_type: PlatformType) {
            showToast("取消分享")
        }

        override fun onComplete(platform_type: PlatformType) {
            showToast("分享成功")
        }

        override fun onError(platform_type: PlatformType, err_msg: String) {
            showToast("分享失败")
            // Lets other screens observe share failures; the posted value is always true.
            LiveEventBus.get<Any>("share_fail")
                .post(true)
        }
    }
}
