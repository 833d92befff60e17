/*
 * Base dialog fragment that inflates a view binding for each view and keeps its settings across
 * re-creation through the saved-instance Bundle. Each time it starts, it applies window size,
 * gravity, dim, animation and cancelability from fluent setters. The state field links dismissal
 * and visibility: onCreateView sets it to an empty string, while a manual dismissal or a failed
 * dismiss sets it to null. When state is null, onVisibleStart dismisses the dialog with
 * manually=false. Callers show it through show(FragmentManager) and close it with dismiss or
 * dismissManually, and the DismissCallback learns whether the close was manual.
 */
package com.quamedex.libbase.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.R
import com.quamedex.libbase.ui.LoadingObserver
import com.orhanobut.logger.Logger

/**
 * @description: 基类
 */
abstract class QuameDexAppDialogFragment<VB : ViewBinding> : VisibilityDialogFragment() {
    companion object {
        private fun computeScreenWidth(context: Context): Int {
            val metrics = context.resources.displayMetrics
            return metrics.widthPixels
        }
    }

    @StyleRes
    private var theme = R.style.base_quamedex_dialog_style
    private var viewBinding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span viewBinding is null and
     * the !! throws.
     */
    protected val binding: VB get() = viewBinding!!
    protected lateinit var dialogContext: Context
    protected val mDialogContext: Context get() = dialogContext
    protected val mContext: Context get() = dialogContext
    protected val appContext: Context get() = dialogContext

    @JvmName("dialogContextOf")
    protected fun getDialogContext() = dialogContext
    var state: String? = ""
        private set
    private var callback: DismissCallback? = null
    private var dismissManually = true
    open val loadingState = MutableLiveData<Boolean>()

    /**
     * 获取视图缓存
     */
    @JvmName("requireBinding")
    protected fun getBinding(): VB {
        return viewBinding!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the no-title style and
        // theme to take effect.
        setStyle(STYLE_NO_TITLE, theme)
        if (savedInstanceState != null) {
            // Restores the values written by onSaveInstanceState under the same keys; a missing
            // key falls back to the Bundle default of 0, 0f or false.
            margin = savedInstanceState.getInt("margin")
            width = savedInstanceState.getInt("width")
            height = savedInstanceState.getInt("height")
            dimAmount = savedInstanceState.getFloat("dim_amount")
            gravity = savedInstanceState.getInt("gravity")
            outCancel = savedInstanceState.getBoolean("out_cancel")
            theme = savedInstanceState.getInt("theme")
            animStyle = savedInstanceState.getInt("anim_style")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding = createBinding(inflater, container)
        // An empty, non-null state marks a live view; onVisibleStart only dismisses when state is
        // null.
        state = ""
        return viewBinding?.root
    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 创建ViewBinding绑定
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingState.observe(this, LoadingObserver(dialogContext))
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once, so initData and the window parameters are reapplied
        // whenever the dialog starts again.
        initData()
        applyWindowParams()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("margin", margin)
        outState.putInt("width", width)
        outState.putInt("height", height)
        outState.putFloat("dim_amount", dimAmount)
        outState.putInt("gravity", gravity)
        outState.putBoolean("out_cancel", outCancel)
        // getTheme() returns the theme passed to setStyle in onCreate.
        outState.putInt("theme", getTheme())
        outState.putInt("anim_style", animStyle)
    }

    open fun dismissManually(manually: Boolean) {
        try {
            // The flag is set before dismissing so that onDestroyView and the DismissCallback see
            // the caller's value; exceptions from the dismissal are logged rather than thrown.
            dismissManually = manually
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Log.e(
                "_DFBaseDialog_$",
                "occurs error when dismiss dialog, => " + Log.getStackTraceString(
                    e
                )
            )
        }
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        try {
            dismissManually = true
            super.dismissAllowingStateLoss()
        } catch (ignored: Exception) {
            // When the dismissal throws, state is still set to null, so a later onVisibleStart
            // closes the dialog.
            state = null
        }
    }

    interface DismissCallback {
        fun onDialogDismiss(dialog: DialogFragment, manually: Boolean)
    }

    override fun onDestroyView() {
        // Once the binding is dropped here, binding and getBinding throw until the next
        // onCreateView.
        viewBinding = null
        super.onDestroyView()
        if (dismissManually) {
            state = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (callback != null) {
            callback!!.onDialogDismiss(this, dismissManually)
        }
    }

    fun setDismissCallback(callback: DismissCallback) {
        this.callback = callback
    }

    fun setOnDismissCallback(block: () -> Unit) = setDismissCallback(object : DismissCallback {
        override fun onDialogDismiss(dialog: DialogFragment, manually: Boolean) = block()
    })

    override fun onVisibleStart() {
        super.onVisibleStart()
        if (state == null) {
            Logger.d("dialog view has been destroyed, WON'T SHOW IT")
            // Passing false makes the DismissCallback receive manually=false for this automatic
            // close.
            dismissManually(false)
        }
    }

    // ///////////////////////// For UI params ///////////////////////// //
    @StyleRes
    private var animStyle = 0
    private var margin = 0
    private var width = 0
    private var height = 0
    private var dimAmount = 0.6f
    private var gravity = Gravity.CENTER
    private var outCancel = true

    open fun setWidth(widthPx: Int): QuameDexAppDialogFragment<VB> {
        width = widthPx
        return this
    }

    open fun setHeight(heightPx: Int): QuameDexAppDialogFragment<VB> {
        height = heightPx
        return this
    }

    open fun setGravity(gravity: Int): QuameDexAppDialogFragment<VB> {
        this.gravity = gravity
        return this
    }

    open fun setOutCancel(outCancel: Boolean): QuameDexAppDialogFragment<VB> {
        this.outCancel = outCancel
        return this
    }

    open fun setAnimStyle(@StyleRes animStyle: Int): QuameDexAppDialogFragment<VB> {
        this.animStyle = animStyle
        return this
    }

    var isOutCancel: Boolean
        get() = outCancel
        set(value) { outCancel = value }

    fun dialogGravity(gravity: Int) = setGravity(gravity)

    fun dialogAnimStyle(@StyleRes animStyle: Int) = setAnimStyle(animStyle)

    /**
     * Returns early when no dialog exists yet, and isCancelable is then left unchanged.
     */
    private fun applyWindowParams() {
        val dialog = dialog ?: return
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.dimAmount = dimAmount
            // A gravity of 0 leaves the window's existing gravity in place.
            if (gravity != 0) {
                lp.gravity = gravity
            }
            // MATCH_PARENT 时按包裹内容处理，0 时为屏幕宽度减去两侧边距
            lp.width = when (width) {
                ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.WRAP_CONTENT
                // For example, on a 1080-pixel-wide screen with margin 20 the window width becomes
                // 1080 - 40 = 1040; a positive width is used as given.
                0 -> computeScreenWidth(dialogContext) - margin * 2
                else -> width
            }
            // A height of 0 means the window wraps its content.
            lp.height = if (height == 0) WindowManager.LayoutParams.WRAP_CONTENT else height
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle)
            }
            window.attributes = lp
        }
        isCancelable = outCancel
    }

    /**
     * 显示对话框
     *
     * @param manager
     */
    fun show(manager: FragmentManager) {
        // The add goes through a transaction opened before any removal; when the fragment is
        // already added, a separate remove transaction is committed first.
        val transaction = manager.beginTransaction()
        if (isAdded) {
            manager.beginTransaction().remove(this).commit()
        }
        // The tag is the current time in milliseconds, so each show uses a new tag rather than a
        // fixed one.
        transaction.add(this, System.currentTimeMillis().toString())
        transaction.commitAllowingStateLoss()
    }
}
