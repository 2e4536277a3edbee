/*
 * Order record read by the action-button builders. They use current_user_type, sg_add_way,
 * order_status, is_loaded, pay_status and receipt_refuse_reason, plus whether cancel_info is
 * present. Every nested class implements Serializable, because Java serialization of the whole
 * order fails on any non-null field whose type is not serializable.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
 * 订单列表项（order/list）。Passed "as Serializable" in Intents, so every nested class is Serializable.
 */
class OrderListBean : Serializable {
    var base_info: BaseInfo? = null//基础信息
    var carrier_info: CarrierInfo? = null//承运信息
    var payment_info: PaymentInfo? = null//支付信息
    var address_info: ArrayList<AddressInfo>? = null//地址信息
    var status_info: StatusInfo? = null//状态信息
    /**
     * Only checked for null: any cancel record, even one with no fields, switches the buttons to
     * 查看取消进度.
     */
    var cancel_info: CancelInfo? = null//取消信息
    var handle_record: ArrayList<HandleRecord>? = null//处理记录

    class BaseInfo : Serializable {
        var order_id: Int? = null//订单ID
        /**
         * The button builders treat any value other than 3, including null, as the carrier side.
         */
        var current_user_type: Int? = null//当前用户身份 3 货主
        var order_type: Int? = null//1 自有 2 外协 3 专线 4 5
        /**
         * BaseGoodsOrderChick applies its contract rules only for 3; every other value gets its
         * shipper or carrier rules.
         */
        var sg_add_way: Int? = null//1 发布货源 2 派单发货 3 合同派单
        var load_type: Int? = null//1 零担 2 整车
        var assistance_enter_way: Int? = null
        var order_remind_before_driving: Int? = null//1 出车前提醒
        var msds_id: String? = null
        var sg_name: String? = null//货物名称
        var creator_contact: String? = null
        var creator_phone: String? = null
        var sg_contact: String? = null
        var sg_contact_phone: String? = null
        var load_start_time: String? = null//yyyy-MM-dd HH:mm
        var load_end_time: String? = null
        /**
         * A non-empty value marks the receipt as refused for contract orders at status 30.
         */
        var receipt_refuse_reason: String? = null//驳回理由
    }

    class CarrierInfo : Serializable {
        var creator_contact: String? = null
        var creator_phone: String? = null
        var driver_name: String? = null
        var driver_phone: String? = null
        var supercargo_name: String? = null//押运员
        var is_submit_check_driving: Int? = null//0 未提交出车检查
        var tid: Int? = null
    }

    class PaymentInfo : Serializable {
        var bank_account_id: Int? = null
        var aliPay_name: String? = null
        var aliPay_account: String? = null
        var card_name: String? = null
        var card_tel_no: String? = null
        var freight: String? = null//运费
        var payee_channel: Int? = null
        var payee_bank_account_id: Int? = null
        /**
         * Null, or any value other than 1, counts as unpaid.
         */
        var pay_status: Int? = null//1 已支付运费
    }

    class AddressInfo : Serializable {
        var distance: String? = null
        var from_province: String? = null
        var from_city: String? = null
        var from_town: String? = null
        var from_info: String? = null
        var to_province: String? = null
        var to_city: String? = null
        var to_town: String? = null
        var to_info: String? = null
    }

    class StatusInfo : Serializable {
        var order_status: Int? = null//10,15,20,30,40
        var order_status_name: String? = null
        /**
         * Null, or any value other than 1, means 装货完成 is offered at status 20.
         */
        var is_loaded: Int? = null//1 已装货
    }

    class CancelInfo : Serializable

    class HandleRecord : Serializable
}
