/*
 * Returns the same global AppViewModel instance that the appViewModel property reads.
 */
package com.example.dangerouscargodriver

import com.example.dangerouscargodriver.viewmodel.AppViewModel

fun getAppViewModel(): AppViewModel = appViewModel
