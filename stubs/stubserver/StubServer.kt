// Stands in for the app's backend server (which can't be had): HTTP, routing, JSON envelope, sign-in tokens, state.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date

/**
 * In-process server: `StubServer.start()` binds 127.0.0.1 on a free port, `baseUrl` is what the app's
 * NetworkApi.baseUrl is set to, `stop()` frees it. Every endpoint is POST with a JSON body and answers
 * {code, msg, data}. Routes live by area in AppRoutes / UserRoutes / WorkRoutes / CompanyRoutes / NewsRoutes.
 */
class StubServer private constructor(val state: State) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    internal val routes = HashMap<String, Route>()
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Public endpoint: works without a token (the account is still known when one is sent). */
    internal fun open(path: String, handler: Call.() -> Any?) { routes[path] = Route(true, handler) }

    /** Endpoint that needs a signed-in account (header "token"). */
    internal fun auth(path: String, handler: Call.() -> Any?) { routes[path] = Route(false, handler) }

    init {
        appRoutes(); userRoutes(); workRoutes(); companyRoutes(); newsRoutes()
        http.createContext("/") { ex ->
            val (status, reply) = try {
                val path = ex.requestURI.path.trim('/')
                val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val body = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
                val route = routes[path] ?: throw ApiError(404, "接口不存在: $path")
                synchronized(state) {
                    val account = ex.requestHeaders.getFirst("token")?.let { state.tokens[it] }?.let { state.account(it) }
                    if (!route.open && account == null) fail(10001, "登录已失效，请重新登录")
                    200 to envelope(200, "success", Call(state, body, account).(route.handler)())
                }
            } catch (e: ApiError) {
                (if (e.code == 404) 404 else 200) to envelope(e.code, e.message, e.data)
            } catch (e: Exception) {
                e.printStackTrace()
                200 to envelope(500, e.toString(), null)
            }
            val bytes = reply.toByteArray(Charsets.UTF_8)
            ex.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        //安装包下载（GET，app_init.download_url）：一个占位文件
        http.createContext("/app/download/") { ex ->
            val apk = "stand-in apk".toByteArray()
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
    }

    fun stop() = http.stop(0)

    companion object {
        /** Loads a fresh state from stubserver/seed.json and serves it on a free port. */
        @JvmStatic
        fun start(): StubServer = StubServer(State.load()).also { it.http.start() }
    }
}

internal class Route(val open: Boolean, val handler: Call.() -> Any?)

/** One request: its JSON body and the signed-in account (null when no/unknown token). */
class Call(val state: State, val body: JsonObject, val account: JsonObject?) {
    val me: JsonObject get() = account ?: fail(10001, "登录已失效，请重新登录")
    val myId: Int? get() = account?.int("id")
    val page: Int get() = body.int("page") ?: 1
}

class ApiError(val code: Int, override val message: String, val data: Any? = null) : RuntimeException(message)

fun fail(code: Int, msg: String, data: Any? = null): Nothing = throw ApiError(code, msg, data)

internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

private fun envelope(code: Int, msg: String, data: Any?): String =
    gson.toJson(json("code" to code, "msg" to msg, "data" to gson.toJsonTree(data).view()))

/**
 * The in-memory data, loaded from seed.json. Entities are JsonObjects in the shape the app's beans read;
 * keys starting with "_" are server-only (owner, author, likers…) and are dropped from every reply.
 */
class State(seed: JsonObject) {
    val config: JsonObject = seed.obj("config")
    val appInit: JsonObject = seed.obj("app_init")
    val popupAd: JsonObject = seed.obj("popup_ad")
    val splashAd: JsonObject = seed.obj("splash_ad")
    val enterpriseProducts: JsonObject = seed.obj("enterprise_products")//52000 的 data：企业套餐
    val manageTools: JsonObject = seed.obj("manage_tools")//账号类型 → 工具分组
    val accounts = seed.list("accounts")
    val companies = seed.list("companies")
    val orders = seed.list("orders")
    val banners = seed.list("banners")
    val broadcasts = seed.list("broadcasts")
    val quickLinks = seed.list("quick_links")
    val sgList = seed.list("sg_list")
    val trucks = seed.list("trucks")
    val posts = seed.list("posts")
    val comments = seed.list("comments")

    val tokens = HashMap<String, Int>()//token → account id
    val contactUsed = HashMap<String, Int>()//"accountId/yyyy-MM-dd" → company/contact calls that day
    val contactMessages = mutableListOf<JsonObject>()//company/contact
    val phoneLogs = mutableListOf<JsonObject>()//company/saveGetPhoneLog
    val tipOffs = mutableListOf<JsonObject>()//news/tipOff
    private var lastId = 100000

    init {
        orders.forEach { prepareOrder(it) }
    }

    fun nextId(): Int = ++lastId
    fun account(id: Int?): JsonObject? = accounts.firstOrNull { it.int("id") == id }
    fun company(coId: Int?): JsonObject? = companies.firstOrNull { it.int("co_id") == coId }
    fun order(orderId: Int?): JsonObject? = orders.firstOrNull { it.o("base_info").int("order_id") == orderId }
    fun post(id: Int?): JsonObject? = posts.firstOrNull { it.int("id") == id }
    fun comment(id: Int?): JsonObject? = comments.firstOrNull { it.int("comment_id") == id }

    companion object {
        fun load(): State {
            val stream = State::class.java.getResourceAsStream("/stubserver/seed.json")
                ?: error("stubserver/seed.json is not on the class path")
            return State(stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject })
        }
    }
}

/* ---------- JSON helpers shared by the route files (and handy in tests) ---------- */

fun JsonObject.str(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.int(k: String): Int? = str(k)?.toDoubleOrNull()?.toInt()
fun JsonObject.dbl(k: String): Double = str(k)?.toDoubleOrNull() ?: 0.0

/** Reads a nested object; a detached empty one when missing (nothing is added). */
fun JsonObject.o(k: String): JsonObject = get(k) as? JsonObject ?: JsonObject()

/** Reads a nested array; a detached empty one when missing. */
fun JsonObject.a(k: String): JsonArray = get(k) as? JsonArray ?: JsonArray()

/** Nested object for writing: added when missing. */
fun JsonObject.obj(k: String): JsonObject = get(k) as? JsonObject ?: JsonObject().also { add(k, it) }

/** Nested array for writing: added when missing. */
fun JsonObject.arr(k: String): JsonArray = get(k) as? JsonArray ?: JsonArray().also { add(k, it) }

fun JsonObject.put(k: String, v: Any?): JsonObject = apply { add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }

fun JsonObject.list(k: String): MutableList<JsonObject> = a(k).map { it.asJsonObject }.toMutableList()

fun JsonArray.objects(): List<JsonObject> = map { it.asJsonObject }

fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { put(it.first, it.second) } }

/** Deep copy without the server-only "_" keys. */
fun JsonElement.view(): JsonElement = when (this) {
    is JsonObject -> JsonObject().also { c -> entrySet().forEach { (k, v) -> if (!k.startsWith("_")) c.add(k, v.view()) } }
    is JsonArray -> JsonArray().also { c -> forEach { c.add(it.view()) } }
    else -> this
}

fun JsonObject.pick(vararg keys: String): JsonObject = JsonObject().also { c -> keys.forEach { k -> c.add(k, get(k)?.view() ?: JsonNull.INSTANCE) } }

/** BasePagination {list, count, total}: page from 1, 10 a page; count and total are the number of all items. */
fun paged(items: List<JsonElement>, page: Int, size: Int = 10): JsonObject {
    val from = ((page.coerceAtLeast(1) - 1) * size).coerceAtMost(items.size)
    return json("list" to JsonArray().apply { items.subList(from, minOf(from + size, items.size)).forEach { add(it) } },
        "count" to items.size, "total" to items.size)
}

/** BasePagination holding every item. */
fun whole(items: List<JsonElement>): JsonObject = paged(items, 1, maxOf(items.size, 1))

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
fun today(daysAgo: Int = 0): String = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - daysAgo * 86_400_000L))

/** Area codes (AMap adCode, 6 digits) in the same city: same first 4 digits. */
fun sameCity(a: String?, b: String?): Boolean = a != null && b != null && a.length >= 4 && a.take(4) == b.take(4)

val JsonObject.accountType: String? get() = o("user").o("roleInfo").str("accountType")
