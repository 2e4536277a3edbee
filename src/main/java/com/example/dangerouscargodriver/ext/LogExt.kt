/*
 * Sends a debug-level message through the Logger library's static facade.
 */
package com.example.dangerouscargodriver.ext

import com.orhanobut.logger.Logger

fun logd(msg: String) {
    Logger.d(msg)
}
