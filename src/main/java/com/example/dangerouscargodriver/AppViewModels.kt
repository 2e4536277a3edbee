/*
 * Shortcuts to the two global view models. Each read goes to BaseApplication, so reading one
 * before its onCreate assigns them throws.
 */
package com.example.dangerouscargodriver

import com.example.dangerouscargodriver.viewmodel.AppViewModel
import com.example.dangerouscargodriver.viewmodel.EventViewModel

//全局 ViewModel
val appViewModel: AppViewModel get() = BaseApplication.appViewModelInstance

val eventViewModel: EventViewModel get() = BaseApplication.eventViewModelInstance
