/*
 * Fragment version of the activity base. The view model is created in onCreate, the binding exists
 * only between onCreateView and onDestroyView, and the setup hooks run in onViewCreated.
 * lazyLoadData runs on the first resume after each view creation. Every resume and pause reports
 * visibility through onFragmentVisibleChange.
 */
package com.example.dangerouscargodriver.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.base.viewmodel.createViewModel
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Fragment 基类：ViewBinding + ViewModel，首次可见时懒加载
 */
abstract class BaseAmazingFragment<VB : ViewBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), View.OnClickListener {

    /**
     * Set to null in onDestroyView so the fragment does not hold a dead view. Reading vb while it
     * is null throws.
     */
    private var _vb: VB? = null

    /**
     * JvmName renames the property getters so that the explicit getVb and getMViewModel functions
     * for Java can exist alongside them.
     */
    @get:JvmName("vbProperty")
    val vb: VB get() = _vb!!

    fun getVb(): VB = vb

    @get:JvmName("mViewModelProperty")
    lateinit var mViewModel: VM

    fun getMViewModel(): VM = mViewModel

    private var isFirstVisible = true

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initListener()

    //第一次可见时加载数据
    abstract fun lazyLoadData()

    open fun createObserver() {}

    open fun onFragmentVisibleChange(isVisible: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _vb = inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, so a fragment whose view is recreated loads its data again on
        // the next resume.
        isFirstVisible = true
        initView(savedInstanceState)
        createObserver()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            isFirstVisible = false
            lazyLoadData()
        }
        // Runs on every resume, including the first, after any lazy load has started.
        onFragmentVisibleChange(true)
    }

    override fun onPause() {
        super.onPause()
        onFragmentVisibleChange(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _vb = null
    }

    fun setOnClick(vararg v: View) {
        v.forEach { it.setOnClickListener(this) }
    }

    //加载框跟随 ViewModel 的请求状态
    fun addLoadingObserve(vararg vm: BaseViewModel) {
        vm.forEach {
            // The fragment itself is the owner, so these observers last until the fragment is
            // destroyed, not just its view.
            it.loadingChange.showDialog.observe(this) { msg -> showLoading(msg) }
            it.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        }
    }

    fun showLoading(msg: String = "加载中...") {
        WaitDialog.show(msg)
    }

    fun dismissLoading() {
        WaitDialog.dismiss()
    }
}
