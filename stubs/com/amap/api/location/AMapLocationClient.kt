// Stand-in for the AMap location SDK (com.amap.api.location): startLocation reports the
// platform LocationManager's last known fix (GPS, then network) once, on the main thread, to the
// listener. Without a fix (or without the location permission) nothing is reported.
package com.amap.api.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

class AMapLocationClient(context: Context) {

    private val context = context.applicationContext ?: context
    private var listener: AMapLocationListener? = null

    fun setLocationListener(listener: AMapLocationListener?) {
        this.listener = listener
    }

    /** 每次 startLocation 都只报告一次，选项不影响结果 */
    fun setLocationOption(option: AMapLocationClientOption?) {
    }

    fun startLocation() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val fix = lastKnown(manager, LocationManager.GPS_PROVIDER)
            ?: lastKnown(manager, LocationManager.NETWORK_PROVIDER) ?: return
        Handler(Looper.getMainLooper()).post { listener?.onLocationChanged(AMapLocation(fix)) }
    }

    /** 释放客户端：之后不再回调 */
    fun onDestroy() {
        listener = null
    }

    private fun lastKnown(manager: LocationManager, provider: String): Location? = try {
        manager.getLastKnownLocation(provider)
    } catch (e: SecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
