/*
 * Bottom-sliding dialog that lets the user pick a sex from a two-item wheel and save it to the
 * profile. Both wheel listeners read the centred item's text, enlarge the matching item view and
 * store the text in sex. Confirm builds an update map from the cached token, type 3 and a numeric
 * sex code, then shows loading while MyProfileVM.updateProfile runs. On status 1 it posts the new
 * value on the event bus and patches the cached user info; any other status shows the returned
 * message. Both outcomes and cancel dismiss the dialog.
 */
package com.quamedex.moduleuser.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.wheel.adapter.AbstractWheelAdapter
import com.quamedex.libcommon.widget.wheel.adapter.WheelAdapter
import com.quamedex.libcommon.widget.wheel.view.OnWheelChangedListener
import com.quamedex.libcommon.widget.wheel.view.OnWheelScrollListener
import com.quamedex.libcommon.widget.wheel.view.WheelView
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogSexSelectBinding
import com.quamedex.moduleuser.ui.vm.MyProfileVM
import com.jeremyliao.liveeventbus.LiveEventBus

class SexSelectDialog : QuameDexAppDialogFragment<UserDialogSexSelectBinding>(), View.OnClickListener {
    /**
     * Scoped to this dialog's own ViewModelStore and built by NewInstanceFactory, so MyProfileVM
     * needs a no-argument constructor and is not shared with the host screen.
     */
    val viewModel: MyProfileVM by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(MyProfileVM::class.java)
    }

    private val sexList = ArrayList<String>()
    lateinit var mSexTextAdapter: SexTextAdapter

    /**
     * Used as sp, since the float textSize setter interprets values in scaled pixels.
     */
    private val selectedTextSize = 24
    private val normalTextSize = 14
    private var sex: String = "男"
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = UserDialogSexSelectBinding.inflate(inflater, container, false)

    /**
     * Matches views by displayed text rather than position: the view showing the centred item gets
     * 24, every other held view gets 14. Each view is cast to TextView, so the item layout must
     * produce one.
     */
    fun updateTextSizes(curriteItemText: String, adapter: SexTextAdapter) {
        val views = adapter.itemViews

        val count = views.size

        for (i in 0 until count) {
            val curr = views[i] as TextView
            if (curriteItemText == curr.text.toString()) {
                curr.textSize = selectedTextSize.toFloat()
            } else {
                curr.textSize = normalTextSize.toFloat()
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                val map: HashMap<String /*edit type 3:性别*/, Any> = HashMap()
                map["token"] = userCache.string("user_token")
                map["type"] = 3
                // "男" becomes 1; any other value, including "女", becomes 2.
                map["value"] = when (sex) {
                    "男" -> 1
                    else -> 2
                }
                loadingState.value = true
                // Observed with this dialog as lifecycle owner, so a response arriving after it is
                // destroyed is not delivered.
                viewModel.updateProfile(map).observe(this) {
                    loadingState.value = false
                    when (it?.status) {
                        1 -> {
                            showToast("性别修改成功")
                            // Subscribers receive the displayed text, not the numeric code sent to
                            // the server.
                            LiveEventBus.get<Any>("user_modify_sex").post(sex)
                            UserInfoManager.getUserInfo()?.sex = sex
                            dismiss()
                        }
                        else -> {
                            it.message?.let { message -> showToast(message) }
                            dismiss()
                        }
                    }
                }
            }
            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

    override fun initView() {
        binding.btnOk.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)

        sexList.add("男")
        sexList.add("女")

        mSexTextAdapter = SexTextAdapter(dialogContext, sexList)
        binding.wvSex.viewAdapter = mSexTextAdapter

        // Updating on every change and again when scrolling stops keeps sex in step with the
        // centred item. Until the wheel moves, sex keeps its default "男".
        binding.wvSex.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
                val currentText = mSexTextAdapter.getItemText(wheel.currentItem) as String
                updateTextSizes(currentText, mSexTextAdapter)
                sex = currentText
            }
        })

        binding.wvSex.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView?) {
            }

            override fun onScrollingFinished(wheel: WheelView) {
                val currentText = mSexTextAdapter.getItemText(wheel.currentItem) as String
                updateTextSizes(currentText, mSexTextAdapter)
                sex = currentText
            }
        })
    }

    override fun initData() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.DialogAnimationSlideFromBottom)
    }

    /**
     * Wheel adapter over the given list, with rows inflated from user_item_sex_value. Both
     * listeners call getItemText to learn the selected value.
     */
    inner class SexTextAdapter(context: Context, list: ArrayList<String>) :
        AbstractWheelAdapter(context, R.layout.user_item_sex_value), WheelAdapter {
        private val items: ArrayList<String>
        override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
            return super.getView(position, view, parent)
        }

        init {
            items = list
            setCurrentItem(R.id.sex)
        }

        override fun getItemsCount(): Int {
            return items.size
        }

        public override fun getItemText(index: Int): CharSequence {
            // The index must lie within 0 until items.size; the list here has only indices 0 and
            // 1.
            return "" + items[index]
        }
    }
}
