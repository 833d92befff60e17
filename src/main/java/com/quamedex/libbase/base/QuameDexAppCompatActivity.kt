/*
 * Base activity that inflates a view binding and obtains a view model from the activity's
 * ViewModelProvider, using the first generic type argument of the subclass's superclass. It routes
 * the view model's show and hide loading events into loadingState, which a LoadingObserver
 * watches. onCreate runs a fixed order: binding, optional setContentView, createViewModel,
 * observeDefUI, initView, initEvent. Subclass hooks can therefore rely on binding and viewModel
 * being set. onSaveInstanceState and onCreate share the "application_pid" key to tell a
 * re-creation in the same process from one after the process was replaced.
 */
package com.quamedex.libbase.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.ui.LoadingObserver
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.ParameterizedType

abstract class QuameDexAppCompatActivity<VM : QuameDexBaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
        protected set
    lateinit var viewModel: VM
    open val loadingState = MutableLiveData<Boolean>()


    private fun hideKeyboard() {
        // Hiding the soft keyboard needs a window token. When nothing has focus, a zero-sized
        // EditText tagged "keyboardTagView" is reused, or added to the decor view, so that it can
        // take focus and supply one.
        var view = window.currentFocus
        if (view == null) {
            view = window.decorView.findViewWithTag<View>("keyboardTagView")
            if (view == null) {
                view = EditText(window.context)
                view!!.tag = "keyboardTagView"
                (window.decorView as ViewGroup).addView(view, 0, 0)
            }
            view!!.requestFocus()
        }
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * 默认UI变化
     */
    private fun observeDefUI() {
        loadingState.observe(this, LoadingObserver(this))
        // The loading message string is ignored; a show or hide event only toggles loadingState,
        // which the LoadingObserver above reacts to.
        viewModel.defUI.showLoading.observe(this, Observer<String> { s: String? -> loadingState.value = true })
        viewModel.defUI.hideLoading.observe(this, Observer<Void> { aVoid: Void? -> loadingState.value = false })
    }

    /**
     * 创建viewModel
     */
    open fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 0 is the VM parameter; for example, class MainActivity :
            // QuameDexAppCompatActivity<MainVM, ActivityMainBinding> resolves to MainVM.
            val vmTypeArgument = type.actualTypeArguments[0]
            // If the first type argument is not a concrete class, such as a type variable,
            // QuameDexBaseViewModel is used instead.
            val tClass = if (vmTypeArgument is Class<*>) vmTypeArgument else QuameDexBaseViewModel::class.java
            viewModel = ViewModelProvider(this).get(tClass as Class<ViewModel>) as VM
        }
        // Registers the view model as an observer of this activity's lifecycle so that it receives
        // the activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    /**
     * 绑定布局文件 通过布局文件绑定binding
     */
    abstract fun getViewBinding(): VB

    /**
     * 初始化视图
     */
    protected open fun initView() {

    }

    /**
     * 初始化事件
     */
    abstract fun initEvent()

    /**
     * 是否需要立马setContentView，默认为true。为false则需要在initView()中执行setContentView()
     */
    open fun isShowUI(): Boolean {
        return true
    }


    override fun onBackPressed() {
        if (!FragmentBackHandler.handleActivityBack(this)) {
            // Reached only when handleActivityBack returns false; the keyboard is hidden before
            // the default back handling runs.
            hideKeyboard()
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The value stored is whatever appCache holds for "application_pid" at save time; onCreate
        // compares it with the cache after re-creation.
        outState.putInt("application_pid", appCache.int("application_pid"))
    }

    /**
     * 屏蔽恢复Activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // When re-created from state that another process saved (its "application_pid" differs
        // from the cached one), this starts the launch activity in a cleared task instead of
        // restoring the old screen; a re-creation in the same process, e.g. on rotation, restores
        // it. super.onCreate still runs afterwards.
        if (null != savedInstanceState && savedInstanceState.getInt("application_pid") != appCache.int("application_pid")) {
            val intent: Intent? = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        if (isShowUI()) {
            setContentView(binding.root)
        }
        // createViewModel must come before observeDefUI, which reads viewModel.defUI, and both run
        // before the subclass hooks.
        createViewModel()
        observeDefUI()
        initView()
        initEvent()
    }
}
