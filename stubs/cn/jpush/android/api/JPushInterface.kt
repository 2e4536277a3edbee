// Stand-in for the JPush push SDK (cn.jpush.android.api): setAlias does nothing; no push service
// runs.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {

    @JvmStatic
    fun setAlias(context: Context?, sequence: Int, alias: String?) {
    }
}
