// Stands in for the app's backend server: workbench — orders, tools, data overview, goods/truck lists, wallet.
package stubserver

import com.google.gson.JsonObject

val ORDER_STATUS_NAMES = mapOf(10 to "待接单", 15 to "待出车", 20 to "运输中", 30 to "已送达", 40 to "已完成", 50 to "已取消")

fun JsonObject.orderStatus(): Int? = o("status_info").int("order_status")

fun JsonObject.setOrderStatus(status: Int) {
    obj("status_info").put("order_status", status).put("order_status_name", ORDER_STATUS_NAMES[status])
}

/** Seed orders: status name from the status, load times from "_days_ago" (days before today). */
internal fun prepareOrder(order: JsonObject) {
    order.orderStatus()?.let { order.setOrderStatus(it) }
    val base = order.obj("base_info")
    order.int("_days_ago")?.let { days ->
        if (base.str("load_start_time") == null) base.put("load_start_time", "${today(days)} 08:00")
        if (base.str("load_end_time") == null) base.put("load_end_time", "${today(days)} 18:00")
    }
}

private fun money(v: Double) = String.format("%.2f", v)

internal fun StubServer.workRoutes() {
    /* ---------------- 订单 ---------------- */

    //本账号未完成的订单（10/15/20/30）：应用只取工作台的（position 1）
    auth("order/list") {
        paged(state.orders.filter { it.int("_owner") == myId && it.orderStatus() in 10..30 }, page)
    }

    //改订单状态（只能改自己的订单）
    auth("order/updateStatus") {
        val order = state.order(body.int("order_id"))?.takeIf { it.int("_owner") == myId } ?: fail(40002, "订单不存在")
        when (body.int("type")) {
            2010 -> order.setOrderStatus(20)//出车
            2020 -> order.obj("status_info").put("is_loaded", 1)//装货完成
            2030 -> order.setOrderStatus(30)//卸货完成
            1030 -> order.setOrderStatus(40)//确认支付
            1020 -> order.obj("payment_info").put("pay_status", 1)//支付运费
            1013 -> {}//提醒出车
            1005 -> order.setOrderStatus(50)//拒绝订单
            1060, 2060 -> state.orders.remove(order)//删除订单
            else -> fail(40001, "不支持的操作")
        }
        null
    }

    //运输中的订单（没有则 data 为 null）
    auth("order/userInTransit") {
        state.orders.firstOrNull { it.int("_owner") == myId && it.orderStatus() == 20 }
            ?.let { json("order_id" to it.o("base_info").int("order_id")) }
    }

    /* ---------------- 工作台 ---------------- */

    //按账号类型的管理工具分组：[{title, list, count, total}]
    auth("work/manageTool") {
        state.manageTools.a(me.accountType ?: "").objects().map { whole(it.a("list").toList()).put("title", it.str("title")) }
    }

    //数据概况（应用显示的字段）：date_type 1 今日 2 近 7 天 3 近 30 天 4 昨日；订单按 _days_ago 落在区间内统计
    auth("work/dataOverview") {
        val days = when (body.int("date_type")) { 2 -> 0..6; 3 -> 0..29; 4 -> 1..1; else -> 0..0 }
        val inPeriod = state.orders.filter { it.int("_owner") == myId && (it.int("_days_ago") ?: 0) in days }
        json("order_count" to "${inPeriod.size}",
            "order_goods_count" to money(inPeriod.sumOf { it.dbl("_weight") }),
            "order_truck_count" to "${inPeriod.mapNotNull { it.o("carrier_info").str("tid") }.toSet().size}",
            "total_income_amount" to money(inPeriod.filter { (it.orderStatus() ?: 0) in 30..40 }.sumOf { it.o("payment_info").dbl("freight") }),
            "total_expend_amount" to money(inPeriod.filter { it.o("payment_info").int("pay_status") == 1 }.sumOf { it.o("payment_info").dbl("freight") }),
            "visits_count" to "${me.o("visits").int(body.str("date_type") ?: "1") ?: 0}",
            "user_message_count" to "${me.int("unread_count") ?: 0}",
            "show_workbench" to if (me.accountType in listOf("2", "4", "5", "7")) 1 else 0)
    }

    //货源大厅：审核通过的；from_id 同城过滤；merge_similar 1 合并同名同线路
    open("sg/list") {
        val fromId = body.str("from_id")?.takeIf { it.isNotBlank() }
        var items = state.sgList.filter { it.int("audit_status") == 1 && (fromId == null || sameCity(it.str("from_id"), fromId)) }
        if (body.int("merge_similar") == 1) items = items.distinctBy { "${it.str("sg_name")}|${it.str("from_city")}|${it.str("to_city")}" }
        paged(items, page)
    }

    //本账号是否有未通过审核的货源
    auth("sg/findUserNoAudit") {
        json("notPassSg" to if (state.sgList.any { it.int("_owner") == myId && it.int("audit_status") != 1 }) "1" else "0")
    }

    open("truck/matching") {
        val town = body.int("town_id")
        paged(state.trucks.filter { town == null || it.int("town_id") == town }, page)
    }

    /* ---------------- 钱包 ---------------- */

    auth("wallet/status") { me.o("wallet").pick("is_open", "is_bind_card", "is_free", "appointment_id", "appointment_type") }

    auth("wallet/acctList") { paged(me.a("bank_accounts").toList(), page) }

    //免密验证：id / code 须与钱包的 appointment_id / appointment_type 一致
    auth("wallet/verifyFree") {
        val wallet = me.obj("wallet")
        if (body.int("id") == null || body.int("id") != wallet.int("appointment_id") || body.str("code") != wallet.str("appointment_type"))
            fail(40005, "验证失败")
        wallet.put("is_free", 1)
        null
    }

    auth("wallet/money") { me.o("wallet").pick("balance") }
}
