/*
 * Shows the unlock-task red packet dialog using task data read from a JSON string cached in
 * userCache rather than from arguments. It renders a headline from the day count, order count and
 * a highlighted total, and lists every packet in a grid with one column per packet. The remaining
 * time is not counted here. The dialog observes the LiveEventBus channel
 * "tag_unlock_task_closed_countdown" and splits each positive seconds value into two-digit hour,
 * minute and second cells. The close icon dismisses the dialog and then invokes onUseCallback.
 */
package com.quamedex.modulehome.ui.rp

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.formatNumber
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogActivitiesUnlockCountdownTaskBinding
import com.quamedex.modulehome.vo.UnlockTaskHBBean
import com.quamedex.modulehome.vo.UnlockTaskInfoBean
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 解锁任务红包 的 计时 弹框
 */
class ActivitiesUnlockCountDownTaskDialog :
    QuameDexAppDialogFragment<DialogActivitiesUnlockCountdownTaskBinding>() {

     @set:JvmName("setOnDismissAction") var onDismissCallback: (() -> Unit)? = null
     /**
      * Called after the close icon dismisses the dialog.
      */
     var onUseCallback: (() -> Unit)? = null

    companion object {
        /**
         * The bundle is empty but not null, which satisfies the arguments check in initView.
         */
        fun newInstance(): ActivitiesUnlockCountDownTaskDialog {
            val fragment = ActivitiesUnlockCountDownTaskDialog()
            val args = Bundle().apply {
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActivitiesUnlockCountdownTaskBinding {
        return DialogActivitiesUnlockCountdownTaskBinding.inflate(inflater)
    }

    override fun initView() {

        val args = arguments
        if (args == null) {
            dismiss()
            return
        }

        val taskData = userCache.string("user_rp_unlock_task_hb_data")
        // If the cached JSON parses to null, setup stops here, before any text, list, observer or
        // click listener is set.
        val taskDataBean = GsonUtils.fromJson(taskData, UnlockTaskInfoBean::class.java) ?: return;

        // Three segments are appended, and the size and color calls follow the total-price append.
        // With day 3, order_num 2 and total 50, the headline reads "3天内再下2单，得50元红包礼包", with "50"
        // styled.
        binding.tvUnlockDec.text = SpanUtils()
            .append("${formatNumber(taskDataBean.day)}天内再下${taskDataBean.order_num}单，得")
            .append("${formatNumber(taskDataBean.total_price)}").setFontSize(16, true).setForegroundColor(
                DisplayUtils.getColorById(
                    dialogContext, R.color.color_f63397
                )
            )
            .append("元红包礼包").create()

        // One column per packet puts every packet in a single row; a null or empty list falls back
        // to one column.
        binding.rcvRedlist.layoutManager = GridLayoutManager(dialogContext, (taskDataBean.hb_list?.size?:1).coerceAtLeast(1))

        // Each cell shows the packet's money and an "x" count badge. The badge is hidden when num
        // is empty or "1"; for example, num "3" shows "x3".
        val unlockRpAdapter: BaseQuickAdapter<UnlockTaskHBBean,BaseViewHolder> =
            object : BaseQuickAdapter<UnlockTaskHBBean, BaseViewHolder>(R.layout.home_rv_item_unlock_task_rp) {
                override fun convert(
                    holder: BaseViewHolder, item: UnlockTaskHBBean
                ) { //文本内容(字符串类型)
                    holder.setText(R.id.tv_price, item.money.toString())
                    if (TextUtils.isEmpty(item.num) || item.num == "1") {
                        holder.setGone(R.id.tv_red_num, true)
                    } else {
                        holder.setGone(R.id.tv_red_num, false).setText(R.id.tv_red_num, "x${item.num}")
                    }
                }
            }
        // Adding 5dp on the left and right of each cell leaves 10dp between neighbouring packets.
        binding.rcvRedlist.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = DisplayUtils.dp2px(dialogContext, 5f)
                outRect.right = DisplayUtils.dp2px(dialogContext, 5f)
            }
        })
        binding.rcvRedlist.adapter = unlockRpAdapter
        // Setting the list after the adapter is attached renders one cell per packet in the single
        // grid row.
        unlockRpAdapter.setList(taskDataBean.hb_list)

        // The observer is tied to this dialog's lifecycle, so the digits update only while the
        // dialog is alive, with values posted elsewhere.
        LiveEventBus.get("tag_unlock_task_closed_countdown", Long::class.java)
            .observe(this, object : Observer<Long> {
                override fun onChanged(it: Long) { //更新 x时x分x秒
                    // A value of zero or less is ignored, so the last shown digits stay on screen.
                    if (it > 0) {
                        // For 3725 seconds: hour = 1, minute = 125 % 60 = 2, second = 5, displayed
                        // as 01:02:05.
                        val hour: Long = it / 3600
                        val minute: Long = it % 3600 / 60
                        val second: Long = it % 3600 % 60
                        var hourArray = DateUtils.toTwoString(hour)
                        var minuteArray = DateUtils.toTwoString(minute)
                        var secondArray = DateUtils.toTwoString(second)
                        // Indexing a string shorter than two characters throws, and the catch then
                        // shows "-" in both cells of that pair, so one bad value does not stop the
                        // other pairs from updating.
                        try {
                            binding.tvHourDecade.text = "${hourArray[0]}"
                            binding.tvHourUnit.text = "${hourArray[1]}"
                        } catch (e: Exception) {

                            binding.tvHourDecade.text = "-"
                            binding.tvHourUnit.text = "-"
                        }
                        try {
                            binding.tvMinuteDecade.text = "${minuteArray[0]}"
                            binding.tvMinuteUnit.text = "${minuteArray[1]}"
                        } catch (e: Exception) {
                            binding.tvMinuteDecade.text = "-"
                            binding.tvMinuteUnit.text = "-"
                        }
                        try {
                            binding.tvSecondDecade.text = "${secondArray[0]}"
                            binding.tvSecondUnit.text = "${secondArray[1]}"
                        } catch (e: Exception) {
                            binding.tvSecondDecade.text = "-"
                            binding.tvSecondUnit.text = "-"
                        }
                    }
                }
            })

        // Closing counts as the use action here, so onUseCallback runs after dismiss.
        binding.ivCancel.setOnClickListener {
            dismiss()
            onUseCallback?.invoke()
        }

    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

}
