/*
 * Shows a shop's rentable accounts as a paged list that loads more on scroll. An event on
 * LiveEventBus key "shop_detail_rentList_params" supplies the full request map, replaces the
 * stored params and restarts loading from the page it contains. Load-more adds one to pageNum and
 * asks ShopDetailRentVM again, and the rentData observer either replaces the list or appends to it
 * depending on pageNum. initView uses the adapter that initData creates, so initData has to run
 * first.
 */
package com.quamedex.modulerent.ui.shop

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.FragmentShopDetailRentBinding
import com.quamedex.modulerent.ui.RentDetailActivity
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/rent/shop_detail_rent_list_path")
class ShopDetailRentListFragment :
    QuameDexAppFragment<ShopDetailRentVM, FragmentShopDetailRentBinding>() {

    private lateinit var shopRentListAdapter: ShopRentListAdapter
    /**
     * Current page; 1 means the next result replaces the list instead of being appended.
     */
    private var pageNum = 1
    // 请求参数
    private var params: MutableMap<String, Any> = mutableMapOf<String, Any>()

    /**
     * 空布局
     */
    private fun createEmptyView(): View {
        return EmptyWidget(appContext).apply {
            setEmptyBackgroundColor(
                DisplayUtils.getColorById(appContext, R.color.color_df_transparent)
            )
            setImageAndDescription(
                R.drawable.img_search_null, getString(R.string.no_search_data_hint_text)
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShopDetailRentBinding {
        return FragmentShopDetailRentBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Raises the page, writes it into the shared params map and reloads with the same filters,
        // e.g. page 2 becomes 3.
        shopRentListAdapter.loadMoreModule
            .setOnLoadMoreListener {
                pageNum++
                params["page"] = pageNum
                viewModel.loadShopDetailRent(params)
            }

        viewModel.rentData.observe(this) {
            // A response without a list object is ignored and the adapter is left as it was.
            val rentVO = it.list ?: return@observe
            val list = rentVO.rentList
            if (pageNum == 1) shopRentListAdapter.setList(list)
            else list?.let { list1 -> shopRentListAdapter.addData(list1) }

            // An empty or null page ends load-more; otherwise the adapter is ready for the next
            // page.
            if (list.isNullOrEmpty()) shopRentListAdapter.loadMoreModule.loadMoreEnd()
            else shopRentListAdapter.loadMoreModule.loadMoreComplete()

            // The empty placeholder is shown only when even the first page has no items.
            if (list.isNullOrEmpty() && pageNum == 1) shopRentListAdapter.setEmptyView(createEmptyView())
        }

        LiveEventBus.get<Any>("shop_detail_rentList_params")
            .observe(this) {
                // The sender's map replaces the current params, and its "page" entry has to be an
                // Int or the cast throws.
                params = it as MutableMap<String, Any>
                pageNum = params["page"] as Int
                viewModel.loadShopDetailRent(params)
            }

        shopRentListAdapter.setOnItemClickListener { _, _, position ->
            if (shopRentListAdapter.data.size > 0 && position < shopRentListAdapter.data.size) {
                startActivity(
                    Intent(appContext, RentDetailActivity::class.java).putExtra(
                        "id",
                        shopRentListAdapter.data[position].id
                    )
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        val layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        shopRentListAdapter = ShopRentListAdapter(
            R.layout.item_shop_detail_rent
        )
        binding.recyclerView.adapter = shopRentListAdapter
        // Turns off load-more when the first page does not fill the screen.
        shopRentListAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
    }

}
