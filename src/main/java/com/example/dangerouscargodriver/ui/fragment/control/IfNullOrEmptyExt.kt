package com.example.dangerouscargodriver.ui.fragment.control

/**
 * 为 null 时取 default 的值
 */
inline fun <T> T?.ifNullOrEmpty(default: () -> T): T = this ?: default()
