/*
 * Tracks whether any activity is started by counting start and stop callbacks.
 */
package com.example.dangerouscargodriver.base.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData

/**
 * 应用前后台状态：有 Activity 处于 started 即为前台
 */
object KtxAppLifeObserver : Application.ActivityLifecycleCallbacks {

    val isForeground = MutableLiveData(false)

    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        // Post-increment means only the step from 0 to 1 sets true. For example, two activities
        // starting take the count to 1 then 2, and stopping both takes it to 1 then 0, where false
        // is set.
        if (startedCount++ == 0) isForeground.value = true
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) isForeground.value = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
