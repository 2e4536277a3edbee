/*
 * Reads this app's version name and code from its own package info; a null version name comes back
 * as an empty string.
 */
package com.example.dangerouscargodriver.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 版本信息
 */
object VersionUtils {

    @JvmStatic
    fun getVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
