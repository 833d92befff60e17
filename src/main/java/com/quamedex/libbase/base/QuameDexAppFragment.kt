/*
 * Base fragment that inflates a view binding for each view and obtains its view model through a
 * NewInstanceFactory, from either its own or the activity's ViewModelStore. It forwards the view
 * model's loading events into loadingState for a LoadingObserver. All view-related setup happens
 * in onViewCreated in this order: view model, lifecycle observer, loading observers, initData,
 * initView, onViewReady. The binding is released in onDestroyView, and back presses are delegated
 * to FragmentBackHandler.
 */
package com.quamedex.libbase.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.ui.LoadingObserver
import java.lang.reflect.ParameterizedType

/**
 * @description: 基类Fragment
 */
abstract class QuameDexAppFragment<VM : QuameDexBaseViewModel, VB : ViewBinding> : VisibilityFragment(), BackPressable {

    protected lateinit var mContext: Context
    protected val appContext: Context get() = mContext
    protected val fragmentContext: Context get() = mContext
    private var viewBinding: VB? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, since viewBinding is null then.
     */
    protected val binding: VB get() = viewBinding!!
    lateinit var viewModel: VM
    protected val mViewModel: VM get() = viewModel
    open val loadingState = MutableLiveData<Boolean>()

    /**
     * 创建布局
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图
     */
    abstract fun initView()

    protected open fun onViewReady() {

    }

    /**
     * 初始化数据
     */
    protected open fun initData() {

    }

    /**
     * 是否使用Activity的ViewModelStore，与Activity共享ViewModel
     */
    open fun isShareVM(): Boolean {
        return false
    }

    private fun initViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val vmTypeArgument = type.actualTypeArguments[0]
            val tClass = if (vmTypeArgument is Class<*>) vmTypeArgument else QuameDexBaseViewModel::class.java
            // NewInstanceFactory creates the class through its no-argument constructor; when
            // isShareVM is true, the instance lives in the activity's store and outlives this
            // fragment.
            viewModel = ViewModelProvider(
                if (isShareVM()) requireActivity().viewModelStore else this.viewModelStore,
                ViewModelProvider.NewInstanceFactory()
            ).get(tClass as Class<ViewModel>) as VM
        }
    }

    /**
     * 默认UI变化
     */
    private fun observeDefUI() {
        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again on the next onViewCreated.
        loadingState.observe(viewLifecycleOwner, LoadingObserver(mContext))
        viewModel.defUI.showLoading.observe(viewLifecycleOwner, Observer<String> { s: String? -> loadingState.value = true })
        viewModel.defUI.hideLoading.observe(viewLifecycleOwner, Observer<Void> { aVoid: Void? -> loadingState.value = false })
    }

    @JvmName("requireBinding")
    protected fun getBinding(): VB {
        return viewBinding!!
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    //region for backPressed

    override fun onBackPressed(): Boolean {
        return FragmentBackHandler.handleFragmentBack(this)
    }

    //endregion
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = createBinding(inflater, container)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Cleared before super so that the fragment no longer holds the view hierarchy once the
        // view is destroyed.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel has to run first because the calls that follow read viewModel.
        initViewModel()
        lifecycle.addObserver(viewModel)
        observeDefUI()
        initData()
        initView()
        onViewReady()
    }

}
