/*
 * A LinearLayout that shows tenant appraisals in one of two modes, picked by whether its Context
 * is AppraiseDetailActivity: a short preview list with a tap area, or a paged list inside a
 * pull-to-refresh layout with a hot/new switch. The constructor inflates the binding, then wires
 * listeners, sets visibility and sets up the recycler views. Callers register callbacks with
 * setOnAppraiseListener, then push pages through setAppraiseData and tags through
 * setAppraiseTagData. Refresh and load-more requests go back out through the refresh callback, and
 * the caller answers by calling setAppraiseData again. A main-thread coroutine scope runs the
 * switch animation and is cancelled on detach, along with the binding.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.animateTranslationX
import com.quamedex.libcommon.widget.VerticalLineDecoration
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.vo.AppraiseVO
import com.quamedex.modulecommonex.vo.MarkTagVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.AppraiseAdapter
import com.quamedex.modulerent.adapter.RentAppraiseTagAdapter
import com.quamedex.modulerent.databinding.WidgetRentAppraiseBinding
import com.quamedex.modulerent.ui.AppraiseDetailActivity
import com.quamedex.modulerent.vo.AppraiseDetailVO
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Desc:  租客评价界面
 * <p>
 */
open class  RentAppraiseWidget :LinearLayout, LazyClickListener, CoroutineScope {

    /**
     * Coroutines started by onLazyClick run on the main dispatcher, so they can touch views;
     * coroutineContext exposes this scope so launch works directly on the widget.
     */
    private val scope = MainScope()
    private lateinit var mContext: Context
    /**
     * These lateinit callbacks are set only by setOnAppraiseListener, which must run before any
     * click, refresh or load-more; reading them earlier throws.
     */
    private lateinit var mOnAppraiseTagSwitch: (Boolean) -> Unit
    private lateinit var mOnAppraiseRefresh: (Boolean) -> Unit
    private lateinit var mOnAppraiseDetail: () -> Unit
    /**
     * Passed to the adapter at construction and given to setList again when a detail-mode page
     * comes back empty; this class never adds to it itself.
     */
    private var appraiseDetails = ArrayList<AppraiseDetailVO>()
    private val appraiseAdapter = AppraiseAdapter(appraiseDetails)
    /**
     * Copied from setAppraiseData just before rendering: true replaces the detail list (refresh),
     * false appends a page (load-more).
     */
    private var isUpdate = false
    private var mBinding: WidgetRentAppraiseBinding? = null
    /**
     * Non-null only between init and onDetachedFromWindow; any access after detach throws.
     */
    protected val binding: WidgetRentAppraiseBinding get() = mBinding!!

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Preview mode shows the tap area and short list; detail mode shows the switch and refreshable
     * list instead.
     */
    private fun updateViewVisibility() {
        if (!isDetailActivity(mContext)) {
            binding.llAppraiseSwitch.visibility = View.GONE
            binding.llAppraise.visibility = View.VISIBLE
            binding.rvAppraiseDetail.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        } else {
            binding.llAppraiseSwitch.visibility = View.VISIBLE
            binding.llAppraise.visibility = View.GONE
            binding.rvAppraiseDetail.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * ++ Desc:    ++ 设置租客评论的动态数据
     * ++ **/
    private fun renderAppraise(data: Any?, isActivity: Boolean, content: String?, scoreStr: String?) {
        // In preview mode the data is cast to a list of AppraiseVO; only sizes 0, 1 and 2 have
        // branches.
        if (!isActivity) {
            val array = data as ArrayList<AppraiseVO>
            val appraise = ArrayList<AppraiseDetailVO>()
            when (array.size) {
                // With no appraisals the header reads a count of 0, whatever content was passed.
                0 -> {
                    // 无评价
                    binding.llAppraise.visibility = View.GONE
                    binding.llAppraiseSwitch.visibility = View.GONE
                    binding.tvNoAppraise.visibility = View.VISIBLE
                    binding.tvAppraise.text = "租客评价(0)"
                }
                1,2 -> {
                    for (mArray in array) {
                        appraise.add(
                            AppraiseDetailVO().apply {
                                // Copies the short AppraiseVO fields into the detail shape the
                                // adapter uses.
                                userName = mArray.userid
                                appraiseTime = mArray.t
                                appraiseContent = mArray.n
                                userHead = mArray.headImg
                                appraiseLevel = mArray.f
                            }
                        )
                    }

                    binding.tvAppraise.text = "租客评价($content)"
                    binding.tvQuality.text = scoreStr
                    appraiseAdapter.setList(appraise)
                    appraiseAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        } else {
            // In detail mode the data is cast to a ready-made AppraiseDetailVO page.
            val array = data as ArrayList<AppraiseDetailVO>
            binding.tvAppraise.text = "租客评价($content)"
            // A refresh replaces the list and stops the refresh indicator; load-more appends.
            if (isUpdate) {
                appraiseAdapter.setList(array)
                binding.refreshLayout.finishRefresh()
            } else {
                appraiseAdapter.addData(array)
            }
            // Pages are treated as 10 items: a page of 7 ends load-more, while exactly 10 lets the
            // adapter request another page through the refresh callback with false.
            if (array.size < 10) {
                appraiseAdapter.loadMoreModule.loadMoreEnd()
            } else {
                appraiseAdapter.loadMoreModule.loadMoreComplete()
            }
            // An empty page resets the adapter to the appraiseDetails list after the load-more
            // state is set.
            if (array.size == 0) {
                appraiseAdapter.setList(appraiseDetails)
            }
        }
    }


    /**
     * Every step reads binding, so this must run only after inflation in init.
     */
    private fun initViews() {
        bindListeners()
        updateViewVisibility()
        setupRecyclerViews()
    }

    private fun bindListeners() {
        binding.llAppraise.setOnClickListener(this)
        binding.tvAppraiseHot.setOnClickListener(this)
        binding.tvAppraiseNew.setOnClickListener(this)


        // Pull-to-refresh asks the caller to reload from the start (true); the caller should reply
        // with setAppraiseData(true, ...).
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener  {
            override fun onRefresh() {
                mOnAppraiseRefresh.invoke(true)
            }
        })

        // Load-more asks for the next page (false); the reply should use setAppraiseData(false,
        // ...).
        appraiseAdapter.loadMoreModule.setOnLoadMoreListener  {
            mOnAppraiseRefresh.invoke(false)
        }


    }

    /**
     * The adapter is attached only to the recycler that updateViewVisibility shows for the current
     * mode; both get the same 10dp line decoration.
     */
    private fun setupRecyclerViews() {
        binding.rvAppraise.layoutManager = LinearLayoutManager(context)
        if (!isDetailActivity(context)) {
            binding.rvAppraiseDetail.addItemDecoration(
                VerticalLineDecoration(
                    DisplayUtils.getDimenPx(context, R.dimen.dp10).toInt()
                )
            )
            binding.rvAppraiseDetail.adapter = appraiseAdapter
        } else {
            binding.rvAppraise.addItemDecoration(
                VerticalLineDecoration(
                    DisplayUtils.getDimenPx(context, R.dimen.dp10).toInt()
                )
            )
            binding.rvAppraise.adapter = appraiseAdapter
        }

        // Tag chips flow from the start edge and wrap onto new lines.
        val lm = FlexboxLayoutManager(mContext)
        lm.justifyContent = JustifyContent.FLEX_START
        binding.recyclerViewAppraiseTag.layoutManager = lm
    }

    /**
     * Only a Context that is itself the activity counts; a wrapper around it selects preview mode.
     */
    private fun isDetailActivity(context: Context): Boolean = context is AppraiseDetailActivity

    private fun init(context: Context) {
        mContext = context
        // Attaches the inflated layout directly to this LinearLayout.
        mBinding = WidgetRentAppraiseBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    /**
     * ++ Desc:    ++ 设置评论标签
     * ++***/
    private fun initAppraiseTag(appraiseTags: java.util.ArrayList<MarkTagVO>?) {
        // A null or empty list leaves the tag view as it was.
        if (appraiseTags != null && appraiseTags.size > 0) {
            binding.recyclerViewAppraiseTag.visibility = View.VISIBLE
            val appraiseData = java.util.ArrayList<String>()
            if (!isDetailActivity(context)) {
                // precondition 页面不是评价详情页的判断
                if (appraiseTags.size > 3) {
                    for (it in appraiseTags.take(3)) {
                        appraiseData += it.tags!! + " " + it.tags_num
                    }
                } else {
                    for (it in appraiseTags) {
                        appraiseData += it.tags!! + " " + it.tags_num
                    }
                }
            } else {
                for (it in appraiseTags) {
                    appraiseData += it.tags!! + " " + it.tags_num
                }
            }
            val adapter = RentAppraiseTagAdapter(appraiseData)
            binding.recyclerViewAppraiseTag.adapter = adapter
        }
    }

    /**
     * The defaults "0" and "5" are used when the caller omits them; the score appears only in
     * preview mode.
     */
    fun setAppraiseData(
        isUpdate: Boolean,
        any: Any?,
        appraiseTotalCount: String? = "0",
        score: String? = "5"
    ) {
        this.isUpdate = isUpdate
        renderAppraise(any, isDetailActivity(mContext), appraiseTotalCount, score)
    }

    /**
     * ++ Desc:    ++ 各种监听的封装
     * ++
     * ++ param:    onAppraiseTagSwitch 用户点击最热\最新 按钮的回调
     * ++ param:    onAppraiseRefresh   控件刷新的回调
     * ++ param:    onAppraiseDetail    点击评价区域的回调
     * ++ *
     */
    fun setOnAppraiseListener(
        onAppraiseTagSwitch: (Boolean) -> Unit = {},
        onAppraiseRefresh: (Boolean) -> Unit = {},
        onAppraiseDetail: () -> Unit = {}
    ) {
        mOnAppraiseTagSwitch = onAppraiseTagSwitch
        mOnAppraiseRefresh = onAppraiseRefresh
        mOnAppraiseDetail = onAppraiseDetail
    }

    override fun onDetachedFromWindow() {
        // The scope is cancelled before the binding is cleared, so pending switch coroutines stop
        // before they could read a null binding.
        cancel()
        mBinding = null
        super.onDetachedFromWindow()
    }

    override fun onLazyClick(v: View?) {
        // The view id selects the action; clicks on other views do nothing.
        when (v?.id) {
            R.id.ll_appraise -> {
                mOnAppraiseDetail.invoke()
            }
            R.id.tv_appraise_new -> {
                // true means newest; the thumb slides from 44dp back to 0, and the hot label is
                // greyed and the thumb text set only after the animation block completes.
                mOnAppraiseTagSwitch.invoke(true)
                launch {
                    async {
                        binding.tvAppraiseSwitch.animateTranslationX(
                            DisplayUtils.getDimenPx(mContext, R.dimen.dp44),
                            0f
                        )
                    }.await()
                    binding.tvAppraiseHot.setTextColor(
                        DisplayUtils.getColorById(
                            mContext,
                            R.color.color_898891
                        )
                    )
                    binding.tvAppraiseSwitch.text = "最新"
                }

            }
            R.id.tv_appraise_hot -> {
                // false means hottest; the thumb slides from 0 to 44dp, then the new label is
                // greyed.
                mOnAppraiseTagSwitch.invoke(false)
                launch {
                    async {
                        binding.tvAppraiseSwitch.animateTranslationX(
                            0f,
                            DisplayUtils.getDimenPx(mContext, R.dimen.dp44)
                        )
                    }.await()
                    binding.tvAppraiseNew.setTextColor(DisplayUtils.getColorById(mContext, R.color.color_898891))
                    binding.tvAppraiseSwitch.text = "最热"
                }
            }
        }
    }

    /**
     * Public entry for tags; it can be called any time after construction.
     */
    fun setAppraiseTagData(appraiseTags: java.util.ArrayList<MarkTagVO>?) {
        initAppraiseTag(appraiseTags)
    }

}
