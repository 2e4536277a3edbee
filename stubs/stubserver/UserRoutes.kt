// Stands in for the app's backend server: sign-in and the signed-in account's own data.
package stubserver

import java.util.UUID

private const val MAX_PASSWORD_TRIES = 5

internal fun StubServer.userRoutes() {
    //登录：{phone, password} → {token, user_account_no}；连续错 5 次后锁定提示
    open("user/login") {
        val acc = state.accounts.firstOrNull { it.str("phone") == body.str("phone") } ?: fail(40004, "该手机号未注册")
        val result = json("user_account_no" to acc.str("user_account_no"))
        if (acc.str("password") != body.str("password")) {
            val tries = (acc.int("wrong_tries") ?: 0) + 1
            acc.put("wrong_tries", tries)
            if (tries >= MAX_PASSWORD_TRIES) fail(50020, "密码错误次数过多，请修改密码", result)
            fail(50030, "密码错误，还可尝试${MAX_PASSWORD_TRIES - tries}次", result)
        }
        acc.put("wrong_tries", 0)
        val token = UUID.randomUUID().toString().replace("-", "")
        state.tokens[token] = acc.int("id")!!
        result.put("token", token)
    }

    //UserInfo：账号资料 + baseInfo / accountPhone 取自账号，所属企业名取自企业
    auth("user/info") {
        me.o("user").deepCopy().apply {
            put("baseInfo", json("userId" to me.int("id"), "phone" to me.str("phone"), "name" to me.str("name")))
            obj("userInfo").put("accountPhone", me.str("phone"))
            o("roleInfo").o("company").let { it.put("coName", state.company(it.int("coId"))?.str("co_name")) }
        }
    }

    auth("user/toSubmitInfo") { me.get("to_submit_info") ?: json("info" to null) }

    auth("user/staffDetail") {
        me.a("staff").objects().firstOrNull { it.int("staff_id") == body.int("staff_id") } ?: fail(40008, "员工不存在")
    }

    //提示页状态：按 prompt_type 取；未设置的为 1（无需提示）
    auth("user/promptPageStatus") {
        json("status" to (me.o("prompt_status").int(body.str("prompt_type") ?: "") ?: 1))
    }

    auth("user/pendingMatters") {
        me.get("pending_matters") ?: json("onboarding_status" to 0, "file_list" to emptyList<Any>(), "test_paper_list" to emptyList<Any>())
    }

    auth("msg/unReadCount") { json("count" to (me.int("unread_count") ?: 0)) }
}
