// Stand-in for the AMap map SDK (com.amap.api.maps): the map view as a plain FrameLayout that
// accepts the lifecycle calls the app forwards to it; it renders no map.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class TextureMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}
