/*
 * Binds each AppMenuBean to one inflated row by loading its image path through Glide and setting
 * its title text.
 */
package com.quamedex.modulehome.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.toHttpUrl
import com.quamedex.modulehome.R
import com.quamedex.modulehome.vo.AppMenuBean

class KingKongMenuAdapter :
    BaseQuickAdapter<AppMenuBean, BaseViewHolder>(R.layout.home_rv_item_kingkong_entrance) {
    override fun convert(helper: BaseViewHolder, item: AppMenuBean) {
        item.run {

            val imageView = helper.getView<ImageView>(R.id.iv_menu)
            // Any path that contains "gif" anywhere, not only as an extension, is decoded as an
            // animated GIF. Both the source and the decoded image are cached on disk. A null path
            // fails the check and falls to the plain load.
            if (img_path?.contains("gif") == true) {
                Glide.with(context).asGif().load(img_path.toHttpUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
            } else {
                Glide.with(context).load(img_path.toHttpUrl()).into(imageView)
            }

            helper.setText(R.id.tv_menu, title.orDefault())

        }
    }
}
