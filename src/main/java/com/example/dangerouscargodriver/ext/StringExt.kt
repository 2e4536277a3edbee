/*
 * Lets any string log itself at debug level through logd.
 */
package com.example.dangerouscargodriver.ext

fun String.logd() {
    logd(this)
}
