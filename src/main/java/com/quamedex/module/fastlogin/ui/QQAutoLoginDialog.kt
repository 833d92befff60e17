/*
 * Shows a non-cancellable dialog, opened through an ARouter route, that receives a login value
 * object by injection and hands it to the view model's autoLogin call. The dialog closes as soon
 * as the view model posts any login result. Injection runs inside initView, so qqAutoLoginVO stays
 * null until then. If no value was supplied, no login starts and the dialog closes only if
 * loginResult emits.
 */
package com.quamedex.module.fastlogin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.module.fastlogin.databinding.DialogQqAutoLoginBinding
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO

/**
 * des: QQ一键登录
 */
@Route(path = "/fastlogin/fast_login/qq_auto_login")
class QQAutoLoginDialog : QuameDexAppDialogFragment<DialogQqAutoLoginBinding>() {

    /**
     * 登录需要信息
     */
    @Autowired
    @JvmField
    var qqAutoLoginVO: QQAutoLoginVO? = null

    /**
     * Scoped to this dialog's own store, so the view model is created on first use and lives only
     * as long as the dialog.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(QQAutoLoginVM::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogQqAutoLoginBinding {
        return DialogQqAutoLoginBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // 不允许点击外部取消
        setOutCancel(false)
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        // Any emitted value, whether true, false or null, dismisses the dialog.
        viewModel.loginResult.observe(this, object : Observer<Boolean?> {
            override fun onChanged(success: Boolean?) {
                dismissAllowingStateLoss()
            }
        })
        qqAutoLoginVO?.let { login ->
            viewModel.autoLogin(dialogContext, requireActivity().supportFragmentManager, login)
        }
    }

}
