// Stand-in for the JPush push SDK (cn.jpush.android.api): setAlias only records the alias; no
// push service runs.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {

    /** 最近一次设置的别名 */
    @JvmStatic
    var lastAlias: String? = null
        private set

    @JvmStatic
    fun setAlias(context: Context?, sequence: Int, alias: String?) {
        lastAlias = alias
    }
}
