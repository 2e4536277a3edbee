// Stands in for the app's backend server: company list, company portal, contacts and the daily contact quota.
package stubserver

import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

//PortalCompanyModel 的字段
private val LIST_KEYS = arrayOf("co_id", "co_name", "co_class_id", "logo", "alli_level", "sg_class_name",
    "business_class_name", "business_scope_name", "label", "star_rating", "vip_level", "banner_list")

//CompanyPortalInfo 里是 BasePagination 的部分（seed 里写成数组）
private val PAGED_KEYS = arrayOf("goods_list", "recruit_list", "news_list", "truck_list", "routes_list")

//可改企业联系人的企业管理员角色
private val ADMIN_ROLES = setOf("31", "32", "138", "40")

private const val NEARBY_KM = 100.0

fun JsonObject.listView(): JsonObject = pick(*LIST_KEYS)

/** Today's remaining company/contact calls of an account (the daily quota when nobody is signed in). */
fun State.remainingContacts(accountId: Int?): Int {
    val quota = account(accountId)?.int("daily_contact_quota") ?: config.int("daily_contact_quota") ?: 3
    return quota - (contactUsed["$accountId/${today()}"] ?: 0)
}

private fun km(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
    val r = Math.PI / 180
    val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371 * asin(sqrt(h))
}

private fun Call.company(): JsonObject = state.company(body.int("co_id")) ?: fail(40006, "企业不存在")

internal fun StubServer.companyRoutes() {
    //按类型分页，vip_level 高的在前
    open("company/list") {
        val cls = body.int("co_class_id")
        paged(state.companies.filter { cls == null || it.int("co_class_id") == cls }
            .sortedByDescending { it.int("vip_level") ?: 0 }.map { it.listView() }, page)
    }

    //企业门户：seed 的 portal 内容 + 企业信息、周边企业（location "lng,lat" 100km 内）、同城战况、今日剩余联系次数
    open("company/portalInfo") {
        val co = company()
        val info = co.o("portal").deepCopy()
        PAGED_KEYS.forEach { k -> info.get(k)?.takeIf { it.isJsonArray }?.let { info.add(k, whole(it.asJsonArray.toList())) } }
        info.put("company_info", co.pick("co_id", "co_name", "co_class_id", "shareCompany"))
        val at = body.str("location")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
            ?: listOf(co.dbl("lng"), co.dbl("lat"))
        val near = state.companies.filter { it !== co && it.has("lng") }
            .map { it to km(at[0], at[1], it.dbl("lng"), it.dbl("lat")) }.filter { it.second <= NEARBY_KM }.sortedBy { it.second }
        info.put("nearby_company", json("count" to near.size, "list" to near.take(3).map { it.first.listView() }))
        info.put("around_the_region", json("region_name" to co.str("city"),
            "company_count" to state.companies.count { it.str("city") == co.str("city") },
            "truck_count" to state.trucks.count { it.str("from_city") == co.str("city") }))
        info.put("remaining_company_contact_count", state.remainingContacts(myId))
    }

    open("company/interactionList") { company().a("interactions").reversed() }

    //企业留言板：新增一条
    auth("company/interactionAdd") {
        company().arr("interactions").add(json("id" to state.nextId(), "nickname" to me.str("name"), "content" to body.str("content"),
            "create_time" to now()))
        null
    }

    open("company/poster") { "https://cdn.example/poster/company_${company().int("co_id")}.png" }

    open("company/appletUrl") { json("url" to "https://cargo-driver.example/share/company?co_id=${company().int("co_id")}") }

    //改第一联系人：仅本企业的管理员
    auth("company/editContact") {
        val co = company()
        val role = me.o("user").o("roleInfo")
        if (role.str("roleId") !in ADMIN_ROLES || role.o("company").str("coId") != co.int("co_id").toString())
            fail(40007, "无权修改该企业联系方式")
        val contacts = co.arr("contacts")
        if (contacts.size() == 0) contacts.add(JsonObject())
        contacts[0].asJsonObject.put("name", body.str("contact")).put("phone", body.str("phone"))
        null
    }

    //联系企业：每账号每天 daily_contact_quota 次，用完 → 52000（data 为企业套餐 EnterpriseProductsModel）
    auth("company/contact") {
        val co = company()
        if (state.remainingContacts(myId) <= 0) fail(52000, "今日联系企业次数已用完", state.enterpriseProducts)
        val key = "$myId/${today()}"
        state.contactUsed[key] = (state.contactUsed[key] ?: 0) + 1
        state.contactMessages.add(json("account_id" to myId, "co_id" to co.int("co_id"), "contact" to body.str("contact"),
            "phone" to body.str("phone"), "content" to body.str("content"), "create_time" to now()))
        null
    }

    auth("company/saveGetPhoneLog") {
        val co = company()
        state.phoneLogs.add(json("account_id" to myId, "co_id" to co.int("co_id"), "contact" to body.str("contact"),
            "phone" to body.str("phone"), "create_time" to now()))
        null
    }

    open("company/contactList") { whole(company().a("contacts").toList()) }
}
