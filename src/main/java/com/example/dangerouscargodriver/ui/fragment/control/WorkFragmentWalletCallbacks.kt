/*
 * Holds the wallet-check continuations for the dashboard's three entry points. Each plain callback
 * triggers one view-model request, whose result is handled by the observer named in its doc.
 * WalletVerifyFree forwards the appointment id and type to verifyFree.
 */
package com.example.dangerouscargodriver.ui.fragment.control

/**
 * 合同派单：钱包校验通过后查银行卡（结果见 mBankAccountContractModel → 合同派单页或绑卡提示）
 */
internal class ContractWalletCallback(
    private val workFragment: WorkFragment,
    private val sgListItem: ItemWorkSgList,
) : () -> Unit {
    override fun invoke() {
        workFragment.mViewModel.getBankAccountContract()
    }
}

/**
 * 发布货源：钱包校验通过后查未审核货源（结果见 mFindUserNoAuditSgBean → 发布页）
 */
internal class ProductWalletCallback(private val sgListItem: ItemWorkSgList) : () -> Unit {
    override fun invoke() {
        sgListItem.mViewModel.findUserNoAuditSg()
    }
}

/**
 * 派单发货：钱包校验通过后查银行卡（结果见 mBankAccountModel → 入驻或派单发货页）
 */
internal class AppointWalletCallback(
    private val workFragment: WorkFragment,
    private val sgListItem: ItemWorkSgList,
) : () -> Unit {
    override fun invoke() {
        workFragment.mViewModel.getBankAccount()
    }
}

/**
 * 合同派单、发布货源、派单发货：需要安全验证时做免密验证
 */
internal class WalletVerifyFree(private val sgListItem: ItemWorkSgList) : (Int?, String) -> Unit {
    override fun invoke(appointmentId: Int?, appointmentType: String) {
        // The !! makes a null appointment id throw here rather than reach verifyFree.
        sgListItem.mViewModel.verifyFree(appointmentId!!, appointmentType)
    }
}
