/*
 * Shows a rental account's tags, its info entries and its description text. init inflates the
 * binding and sets up a two-column grid once. setRentData then fills the tag row and the info grid
 * and sets the description, hiding each list when its input is null or empty. Info entries are
 * copied into a list owned by this widget that backs the grid adapter. The binding is dropped on
 * detach, so calls after detach throw.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.display.dp2px
import com.quamedex.libcommon.widget.GridSpacingItemDecoration
import com.quamedex.modulerent.adapter.AccountDescAdapter
import com.quamedex.modulerent.adapter.AccountInfoTagAdapter
import com.quamedex.modulerent.databinding.WidgetRentAccountDescBinding
import com.quamedex.modulerent.vo.AccountDescVO
import com.quamedex.modulerent.vo.AccountInfoVO

/**租号说明widget
 **/
open class RentAccountDescWidget(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    /**
     * Set from the constructor argument in init; initRecyclerViews dereferences it with !!.
     */
    private var context: Context? = null
    private var _binding: WidgetRentAccountDescBinding? = null
    /**
     * Built together with the adapter below, which must exist before the init block calls
     * initRecyclerViews; property initializers run in declaration order.
     */
    private val accountList = ArrayList<AccountInfoVO>()
    private val accountAdapter = AccountDescAdapter(accountList)

    protected val binding: WidgetRentAccountDescBinding
        get() = _binding!!

    init {
        init(context)
    }

    private fun initRecyclerViews() {
        val recyclerLayoutManager = GridLayoutManager(context, 2,  RecyclerView.VERTICAL, false)
        binding.rvAccountDesc.layoutManager =  recyclerLayoutManager
        // Added only once because initRecyclerViews runs only from init; calling it again would
        // stack spacing.
        binding.rvAccountDesc.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                context?.let { it.dp2px(16f) }!!,
                true
            )
        )
        binding.rvAccountDesc.adapter = accountAdapter
    }

    private fun showAccountInfo(accountList: ArrayList<AccountInfoVO>?) {
        // Hiding leaves the adapter's previous entries in place behind the hidden container.
        if (accountList == null || accountList.size == 0) {
            binding.llAccount.visibility = View.GONE
        } else {
            binding.llAccount.visibility = View.VISIBLE
            // Cleared first so repeated setRentData calls replace entries instead of accumulating
            // them.
            this.accountList.clear()
            // skins with value "0" are left out
            accountList!!.forEach {
                // For example, an input of three entries with one matching pair yields two grid
                // cells.
                if (it.name == "皮肤" && it.value == "0"){

                }else
                this.accountList.add(it)
            }

            accountAdapter.setList(this.accountList)
        }
    }

    private fun showAccountTags(tags: ArrayList<String>?) {
        // Null and empty tag lists both hide the row.
        if (tags != null) {
            if(tags.isEmpty()){
                binding.recyclerAccountTag.visibility = View.GONE
                return
            }
            binding.recyclerAccountTag.visibility = View.VISIBLE
            // A new layout manager and adapter are created on every non-empty call.
            binding.recyclerAccountTag.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            binding.recyclerAccountTag.adapter = AccountInfoTagAdapter(tags)
        } else {
            binding.recyclerAccountTag.visibility = View.GONE
        }
    }

    private fun init(context: Context) {
        this.context = context
        _binding = WidgetRentAccountDescBinding.inflate(LayoutInflater.from(context), this, true)

        initRecyclerViews()
    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    fun setRentData(accountDescVO: AccountDescVO?) {
        // A null argument leaves every view unchanged; otherwise tags, info and the description
        // are all refreshed.
        accountDescVO?.let {
            showAccountTags(accountDescVO.accountTags)
            showAccountInfo(accountDescVO.accountInfoList)
            binding.tvAccountDesc.text = accountDescVO.accountDesc
        }
    }
}
