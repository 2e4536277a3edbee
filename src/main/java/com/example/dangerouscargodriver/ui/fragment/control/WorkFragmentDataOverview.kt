/*
 * Forwards the chosen date type to the fragment view model's data overview request.
 */
package com.example.dangerouscargodriver.ui.fragment.control

internal class WorkFragmentDataOverview(
    private val workFragment: WorkFragment,
) : (Int) -> Unit {
    override fun invoke(dateType: Int) {
        workFragment.mViewModel.dataOverview(dateType)
    }


}
