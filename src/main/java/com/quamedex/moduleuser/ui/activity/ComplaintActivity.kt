/*
 * Shows a two-tab screen, one tab for proposals and one for complaints about customer service. The
 * TabLayout is tied to a ViewPager whose adapter takes its pages from the lazily built fragments
 * list and its tab labels from a fixed titles array, matched by position.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.databinding.UserActivityComplaintBinding
import com.quamedex.moduleuser.ui.fragment.CustomerServiceFragment
import com.quamedex.moduleuser.ui.fragment.ProposalFragment

@Route(path = "/user/complaintPath")
class ComplaintActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityComplaintBinding>() {

    /**
     * Order must match the titles array in initView: index 0 is the proposal page, index 1 the
     * complaint page.
     */
    val fragments: ArrayList<QuameDexAppFragment<out QuameDexBaseViewModel, out ViewBinding>> by lazy {
        arrayListOf(ProposalFragment(), CustomerServiceFragment())
    }

    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        val titles = arrayOf("提出建议", "投诉客服")
        // Linked before the adapter is set; TabLayout follows adapter changes and builds its tabs
        // from getPageTitle once the adapter below is assigned.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    // The page count comes from titles, so titles and fragments must stay the same
                    // length; an extra title would make getItem index past the end of fragments.
                    return titles.size
                }

                override fun getItem(position: Int): Fragment {
                    // Returns the same fragment instance for a position every time rather than
                    // building a new one.
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }
            }
    }

    override fun getViewBinding() = UserActivityComplaintBinding.inflate(layoutInflater)
}
