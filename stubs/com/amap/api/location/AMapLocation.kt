// Stand-in for the AMap location SDK (com.amap.api.location): a location fix (a platform
// Location) with its administrative area code, read from the fix's extras key "adCode".
package com.amap.api.location

import android.location.Location

class AMapLocation(location: Location) : Location(location) {
    /** 区域编码，fix 的 extras 中没有 "adCode" 时为 null */
    val adCode: String? = location.extras?.getString("adCode")
}
