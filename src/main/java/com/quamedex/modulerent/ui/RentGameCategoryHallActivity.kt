/*
 * Hosts a RentTypeGameFragment chosen by the game_type argument, under a title bar whose click
 * closes the screen. "game_mobile" loads type "1", "game_pc" loads type "2", and any other value
 * finishes the activity.
 */
package com.quamedex.modulerent.ui

import android.view.View
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityRentGameCategoryHallBinding

class RentGameCategoryHallActivity :
    BaseAppCompatActivity<QuameDexBaseViewModel, ActivityRentGameCategoryHallBinding>() {

    private val gameType: String by argString("game_type")


    override fun initEvent() {
        // The listener does not check the clicked view, so every title bar click finishes the
        // activity.
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
    }

    override fun initView() {
        if ("game_mobile" == gameType) {
            binding.titleBar.setTitle("手游")
            supportFragmentManager
                .beginTransaction()
                .add(R.id.gameContainer, RentTypeGameFragment.newInstance("1"))
                .commit()
        } else if ("game_pc" == gameType) {
            binding.titleBar.setTitle("端游")
            supportFragmentManager
                .beginTransaction()
                .add(R.id.gameContainer, RentTypeGameFragment.newInstance("2"))
                .commit()

        } else {
            // An unrecognised game_type adds no fragment and closes the screen at once.
            finish()
        }
    }

    override fun getViewBinding(): ActivityRentGameCategoryHallBinding {

        return ActivityRentGameCategoryHallBinding.inflate(layoutInflater)

    }

}
