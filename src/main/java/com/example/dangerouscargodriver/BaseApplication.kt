/*
 * Sets up the process before any screen runs. The companion's static block registers the default
 * pull-to-refresh header and footer when the class loads, before any refresh layout is built.
 * onCreate stores the context, starts the utility, dialog and logging libraries, creates both
 * global view models in the application's own store, and registers the foreground tracker. The
 * companion fields are lateinit, so reading them before onCreate throws.
 */
package com.example.dangerouscargodriver

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.example.dangerouscargodriver.base.lifecycle.KtxAppLifeObserver
import com.example.dangerouscargodriver.viewmodel.AppViewModel
import com.example.dangerouscargodriver.viewmodel.EventViewModel
import com.kongzue.dialogx.DialogX
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 应用入口：初始化三方库与全局 ViewModel
 */
class BaseApplication : Application(), ViewModelStoreOwner {

    companion object {
        /**
         * Renames the property getter for Java so it does not clash with the explicit
         * getAppContext below.
         */
        @get:JvmName("appContextProperty")
        lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        lateinit var appViewModelInstance: AppViewModel

        lateinit var eventViewModelInstance: EventViewModel

        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }
    }

    /**
     * This store belongs to the application, so view models kept in it live as long as the
     * process.
     */
    override val viewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        appContext = this
        Utils.init(this)
        DialogX.init(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        // NewInstanceFactory builds each model with its no-argument constructor. Asking the
        // provider again for the same class returns the stored instance.
        val provider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        appViewModelInstance = provider[AppViewModel::class.java]
        eventViewModelInstance = provider[EventViewModel::class.java]
        // Registered in onCreate, which runs before any activity starts, so the started count
        // begins at zero.
        registerActivityLifecycleCallbacks(KtxAppLifeObserver)
    }
}
