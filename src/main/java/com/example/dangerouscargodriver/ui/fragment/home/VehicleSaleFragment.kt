/*
 * Shows a static page whose only content is the fixed title passed to plainPage; it takes no
 * arguments and holds no state.
 */
package com.example.dangerouscargodriver.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 车辆出售
 */
class VehicleSaleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        plainPage("车辆出售")
}
