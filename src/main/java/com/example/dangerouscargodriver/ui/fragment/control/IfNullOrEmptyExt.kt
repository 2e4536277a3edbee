package com.example.dangerouscargodriver.ui.fragment.control

/**
 * 为 null（或空字符串、空集合）时取 default 的值
 */
inline fun <T> T?.ifNullOrEmpty(default: () -> T): T =
    if (this == null || (this is CharSequence && isEmpty()) || (this is Collection<*> && isEmpty())) default() else this
