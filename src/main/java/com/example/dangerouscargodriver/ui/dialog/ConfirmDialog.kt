package com.example.dangerouscargodriver.ui.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.example.dangerouscargodriver.base.fragment.BaseDialogFragment
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.OrderListBean
import com.example.dangerouscargodriver.databinding.DialogTipPopupTitleNewBinding
import com.example.dangerouscargodriver.viewmodel.WorkViewModel

/**
 * 确认订单（参数 order）：确认后用工作台的 WorkViewModel 提交 1015，工作台收到结果后关闭本框并刷新订单
 */
class ConfirmDialog : BaseDialogFragment<BaseViewModel, DialogTipPopupTitleNewBinding>(DialogTipPopupTitleNewBinding::inflate) {

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val order = arguments?.getSerializable("order") as OrderListBean?
        vb.tvTitle.text = "确认订单"
        vb.tvContent.text = "是否确认该订单？"
        vb.tvCancel.setOnClickListener { dismiss() }
        vb.tvConfirm.setOnClickListener {
            ViewModelProvider(requireParentFragment())[WorkViewModel::class.java]
                .updateOrderStatus(order!!.base_info!!.order_id!!, order.base_info!!.current_user_type!!, 1015)
        }
    }
}
