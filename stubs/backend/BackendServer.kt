// Backend stand-in: a small loopback HTTP server (JDK httpserver + Gson) serving the kaoyan ApiService paths
// and the question-bank *Api paths on in-memory state seeded from the JSON files in stubs/backend/data.
package backend

import com.google.gson.*
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiError(val code: Int, message: String) : Exception(message)

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
fun tree(v: Any?): JsonElement = gson.toJsonTree(v)
fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { p.forEach { (k, v) -> add(k, tree(v)) } }
fun JsonObject.str(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.int(k: String): Int = str(k)?.toDoubleOrNull()?.toInt() ?: 0
fun JsonObject.arr(k: String): JsonArray = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(k, it) }
fun JsonObject.objs(k: String): List<JsonObject> = arr(k).map { it.asJsonObject }
fun JsonObject.ints(k: String): List<Int> = arr(k).map { it.asInt }
fun JsonObject.without(vararg keys: String) = deepCopy().apply { keys.forEach { remove(it) } }
fun JsonObject.set(k: String, v: Any?) = add(k, tree(v))
fun now(offsetMs: Long = 0): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(System.currentTimeMillis() + offsetMs))
fun parseTime(t: String?): Long? = t?.let { runCatching { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it).time }.getOrNull() }
/** Page [page] (from 1) of [size] items; no page number gives the whole list. */
fun <T> List<T>.page(page: Int?, size: Int?): List<T> = if (page == null || page < 1) this else drop((page - 1) * (size ?: 10)).take(size ?: 10)

/** One request: its parameters from the query, a form, a JSON body or multipart text parts; files from multipart. */
class Req(val server: BackendServer, val method: String, val path: String, val token: String?) {
    val params = HashMap<String, String>()
    var json: JsonElement? = null
    val files = HashMap<String, Pair<String, ByteArray>>()
    val pathVar get() = path.substringAfterLast('/')
    fun p(name: String): String? = params[name] ?: json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun int(name: String): Int? = p(name)?.toDoubleOrNull()?.toInt()
    fun need(name: String) = p(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(500, "缺少参数 $name")
    /** The logged-in user, or code 401. */
    val user: JsonObject get() = userOrNull ?: throw ApiError(401, "请先登录")
    val userOrNull: JsonObject? get() = token?.let { server.tokens[it] }?.let { server.userById(it) }
}

class BackendServer(val dataDir: File = File("stubs/backend/data")) {
    val data: Map<String, JsonObject> = (dataDir.listFiles { f -> f.name.endsWith(".json") } ?: emptyArray())
        .associate { it.nameWithoutExtension to JsonParser.parseString(it.readText()).asJsonObject }
    init { require(data.keys.containsAll(listOf("users", "kaoyan", "exam"))) { "backend data files missing in ${dataDir.absolutePath}" } }
    val tokens = HashMap<String, String>()       // token -> user id
    val smsCodes = HashMap<String, String>()     // phone -> last code sent
    val uploads = HashMap<String, ByteArray>()
    private var http: HttpServer? = null
    lateinit var baseUrl: String

    val ky get() = data["kaoyan"]!!
    val ex get() = data["exam"]!!
    val users get() = data["users"]!!.arr("users")
    fun userById(id: String) = users.map { it.asJsonObject }.firstOrNull { it.str("id") == id }
    fun userByPhone(phone: String?) = users.map { it.asJsonObject }.firstOrNull { it.str("phone") == phone }
    private var seq = 1000
    fun nextId() = ++seq
    fun newToken(user: JsonObject) = java.util.UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user.str("id")!! }

    /** Sends (here: remembers and prints) a fresh 6-digit SMS code for [phone]. */
    fun sendSms(phone: String): String {
        if (!phone.matches(Regex("1\\d{10}"))) throw ApiError(500, "手机号格式不正确")
        return (100000 + java.security.SecureRandom().nextInt(900000)).toString().also { smsCodes[phone] = it; println("SMS code for $phone: $it") }
    }

    /** Checks and uses up the SMS code last sent to [phone]. */
    fun checkSms(phone: String?, code: String?) {
        if (phone == null || code.isNullOrEmpty() || smsCodes[phone] != code) throw ApiError(500, "验证码错误")
        smsCodes.remove(phone)
    }

    /** Stores an uploaded file and gives back the URL it is served at. */
    fun store(r: Req): String {
        val (name, bytes) = r.files["file"] ?: r.files.values.firstOrNull() ?: throw ApiError(500, "请选择文件")
        val key = "files/u${nextId()}-" + name.replace(Regex("[^A-Za-z0-9._-]"), "_")
        uploads[key] = bytes
        return baseUrl + key
    }

    fun start(port: Int = 0): BackendServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        s.start()
        http = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        return this
    }

    fun stop() { http?.stop(0); http = null }

    private fun handle(ex: HttpExchange) = try { serve(ex) } finally { ex.close() }

    private fun serve(ex: HttpExchange) = run {
        val path = ex.requestURI.rawPath.trimStart('/')
        if (ex.requestMethod == "GET" && path.startsWith("files/")) {
            val bytes = uploads[path] ?: File(dataDir, path).takeIf { it.isFile && !path.contains("..") }?.readBytes()
            if (bytes != null) return@run reply(ex, bytes, if (path.endsWith(".html")) "text/html; charset=utf-8" else "application/octet-stream")
        }
        if (path == "pay/h5") {  // the H5 pay page of the billing stand-in: it takes no payment
            val order = Routes.orderByNum(this, parseQuery(ex.requestURI.rawQuery, HashMap())["orderNum"])
            val text = "<html><body><h3>支付订单</h3><p>订单号：${order?.str("orderNum")}</p><p>金额：${order?.str("amount")}</p><p>未支付（支付服务不可用）</p></body></html>"
            return@run reply(ex, text.toByteArray(), "text/html; charset=utf-8")
        }
        val req = Req(this, ex.requestMethod, path, ex.requestHeaders.getFirst("token"))
        parseQuery(ex.requestURI.rawQuery, req.params)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val body = ex.requestBody.readBytes()
        when {
            type.startsWith("application/json") && body.isNotEmpty() -> req.json = JsonParser.parseString(String(body, Charsets.UTF_8))
            type.startsWith("application/x-www-form-urlencoded") -> parseQuery(String(body, Charsets.UTF_8), req.params)
            type.startsWith("multipart/form-data") -> parseMultipart(type.substringAfter("boundary=").trim('"'), body, req)
        }
        val route = Routes.find(req.method, path)
        if (route == null) return@run reply(ex, """{"code":404,"message":"no such path: $path","msg":"no such path: $path"}""".toByteArray(), "application/json", 404)
        val msgKey = if (route.kaoyan) "msg" else "message"
        val out = JsonObject()
        try {
            val result = route.handler(req)
            out.addProperty("code", 200); out.addProperty(msgKey, "操作成功"); out.add("data", absolute(gson.toJsonTree(result)))
        } catch (e: Exception) {
            out.addProperty("code", (e as? ApiError)?.code ?: 500); out.addProperty(msgKey, e.message ?: e.toString()); out.add("data", JsonNull.INSTANCE)
        }
        reply(ex, gson.toJson(out).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
    }

    /** Seed data names its files "files/..."; the apps get them as URLs of this server. */
    private fun absolute(e: JsonElement): JsonElement = when {
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, absolute(v)) } }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(absolute(it)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isString && e.asString.startsWith("files/") -> JsonPrimitive(baseUrl + e.asString)
        else -> e
    }

    private fun reply(ex: HttpExchange, bytes: ByteArray, type: String, status: Int = 200) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun parseQuery(q: String?, into: MutableMap<String, String>) = into.also {
        q?.split('&')?.filter { it.isNotEmpty() }?.forEach { into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    }

    /** Multipart parts: text parts become parameters, parts with a filename become files. */
    private fun parseMultipart(boundary: String, body: ByteArray, req: Req) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (file != null) req.files[name] = file to content.toByteArray(Charsets.ISO_8859_1)
            else req.params[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }
}
