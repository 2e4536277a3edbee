/*
 * Dialog base. It inflates the binding in onCreateView, and once the view exists it fetches the
 * view model and runs the two setup hooks.
 */
package com.example.dangerouscargodriver.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.base.viewmodel.createViewModel

/**
 * 弹框基类：泛型依次为 ViewModel、ViewBinding
 */
abstract class BaseDialogFragment<VM : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    lateinit var vb: VB

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 because this class lists VM before VB. The view model is not available before
        // onViewCreated. When the view is recreated, the fragment's store returns the same
        // instance.
        mViewModel = createViewModel(0)
        initView(savedInstanceState)
        createObserver()
    }
}
