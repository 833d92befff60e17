package com.quamedex.modulecommonex.share

import android.graphics.Bitmap

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 统一分享组件对外服务
 */
interface LibShareProviderService : IProvider {
    /**
     * 分享H5页面
     * @param fragmentManager FragmentManager
     * @param mTitle 标题
     * @param mDescription 描述
     * @param mWebPageUrl 网页链接地址
     * @param mThumb 缩略图
     */
    fun shareWebPage(
        fragmentManager: FragmentManager,
        mTitle: String,
        mDescription: String,
        mWebPageUrl: String,
        mThumb: Bitmap?
    )
}
