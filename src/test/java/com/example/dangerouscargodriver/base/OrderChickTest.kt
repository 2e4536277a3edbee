/*
 * Checks which action buttons the order helpers build for an order list item. labels builds an
 * order from JSON, lets BaseOrderChick handle sg_add_way 2 and BaseGoodsOrderChick every other
 * way, taps each button and returns the labels the click callback received. The test then tables
 * the expected labels by way, role, status, payment and cancel or load state.
 */
package com.example.dangerouscargodriver.base

import android.widget.LinearLayout
import com.example.dangerouscargodriver.bean.OrderListBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

/** The order buttons by sg_add_way, role (current_user_type 3 = shipper), status, payment and load. */
@RunWith(RobolectricTestRunner::class)
class OrderChickTest {
    /** Taps every button built for the order; the labels the callback got, joined. */
    private fun labels(way: Int, status: Int, type: Int = 2, extra: String = ""): String {
        // extra is appended after the defaults, and Gson lets a repeated key overwrite the earlier
        // one; this is how the pay_status, is_loaded and refuse-reason cases replace a whole
        // default object.
        val order = Gson().fromJson("""{"base_info":{"sg_add_way":$way,"current_user_type":$type},
            "status_info":{"order_status":$status},"payment_info":{}$extra}""", OrderListBean::class.java)
        val box = LinearLayout(getApplication())
        val got = mutableListOf<String>()
        // The callback must hand back the same order it was built for.
        val click = { label: String, o: OrderListBean -> assertEquals(order, o); got += label }
        if (way == 2) BaseOrderChick(getApplication(), order, box, false, click).fragmentInit()
        else BaseGoodsOrderChick(getApplication(), order, box, click).onClickInit()
        (0 until box.childCount).forEach { box.getChildAt(it).performClick() }
        // Labels are joined with a comma and a space; no buttons gives an empty string.
        return got.joinToString()
    }

    @Test
    fun buttonsFollowTheWayRoleStatusPaymentAndLoad() {
        val cancel = ""","cancel_info":{}"""
        //发布货源
        assertEquals("我已送达", labels(1, 20))
        assertEquals("上传磅单", labels(1, 30))
        assertEquals("支付运费", labels(1, 15, 3))
        assertEquals("支付运费, 确认磅单", labels(1, 30, 3))
        assertEquals("确认支付", labels(1, 30, 3, ""","payment_info":{"pay_status":1}"""))
        assertEquals("删除订单", labels(1, 40, 3))
        assertEquals("查看取消进度", labels(1, 15, 2, cancel))
        //合同派单
        assertEquals("提醒出车", labels(3, 15, 3))
        assertEquals("确认磅单, 确认支付", labels(3, 30, 3))
        assertEquals("出车", labels(3, 15))
        assertEquals("装货完成", labels(3, 20))
        assertEquals("卸货完成", labels(3, 20, 2, ""","status_info":{"order_status":20,"is_loaded":1}"""))
        assertEquals("我已送达", labels(3, 30))
        assertEquals("查看驳回理由, 上传磅单", labels(3, 30, 2, ""","base_info":{"sg_add_way":3,"receipt_refuse_reason":"模糊"}"""))
        //派单发货等：删除只在详情页
        assertEquals("", labels(2, 10))
        assertEquals("出车", labels(2, 15))
        assertEquals("提醒出车", labels(2, 15, 3))
        assertEquals("确认磅单", labels(2, 30, 3))
        assertEquals("查看取消进度", labels(2, 20, 2, cancel))
    }
}
