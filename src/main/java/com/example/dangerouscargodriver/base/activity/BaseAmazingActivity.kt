/*
 * Gives each screen a fixed startup order. It inflates the binding supplied by the subclass and
 * sets it as content. It then injects route parameters and fetches the view model named by the
 * second type argument. Last, it calls initView, initData, createObserver and initListener in
 * turn. The loading helpers let a screen show and hide a wait dialog driven by any view model's
 * loading events.
 */
package com.example.dangerouscargodriver.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.base.viewmodel.createViewModel
import com.kongzue.dialogx.dialogs.WaitDialog
import com.therouter.TheRouter

/**
 * Activity 基类：ViewBinding + ViewModel，路由参数自动注入
 */
abstract class BaseAmazingActivity<VB : ViewBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity(), View.OnClickListener {

    lateinit var vb: VB

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun createObserver()

    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = inflate(layoutInflater)
        setContentView(vb.root)
        // Injection happens before the hooks, so route fields are already filled inside initView.
        TheRouter.inject(this)
        // Index 1 because VB is the first type argument and VM the second.
        mViewModel = createViewModel(1)
        initView(savedInstanceState)
        initData()
        createObserver()
        initListener()
    }

    fun setOnClick(vararg v: View) {
        v.forEach { it.setOnClickListener(this) }
    }

    fun addLoadingObserve(vararg vm: BaseViewModel) {
        vm.forEach {
            // These observers use this activity as their owner, so they are removed when it is
            // destroyed.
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

    //任务栈中是否还有其他 Activity（本页不是根页面）
    fun activityInTask(): Boolean = !isTaskRoot
}
