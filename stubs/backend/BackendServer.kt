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

/** One request: its parameters from the query, a form, a JSON body or multipart text parts; files from multipart. */
class Req(val server: BackendServer, val method: String, val path: String, val token: String?) {
    val params = HashMap<String, String>()
    var json: JsonElement? = null
    val files = HashMap<String, Pair<String, ByteArray>>()
    val pathVar get() = path.substringAfterLast('/')
    fun p(name: String): String? = params[name] ?: json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun need(name: String) = p(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(500, "$name is required")
    /** The logged-in user, or code 401. */
    val user: JsonObject get() = token?.let { server.tokens[it] }?.let { server.userById(it) } ?: throw ApiError(401, "请先登录")
}

class BackendServer(val dataDir: File = File("stubs/backend/data")) {
    val gson: Gson = GsonBuilder().serializeNulls().create()
    val data: Map<String, JsonObject> = (dataDir.listFiles { f -> f.name.endsWith(".json") } ?: emptyArray())
        .associate { it.nameWithoutExtension to JsonParser.parseString(it.readText()).asJsonObject }
    val tokens = HashMap<String, String>()       // token -> user id
    val smsCodes = HashMap<String, String>()     // phone -> last code sent
    val uploads = HashMap<String, ByteArray>()
    private var http: HttpServer? = null
    lateinit var baseUrl: String

    /** A list of the seed data, e.g. arr("exam", "papers"). */
    fun arr(file: String, key: String): JsonArray = data[file]?.getAsJsonArray(key) ?: JsonArray().also { data[file]?.add(key, it) }
    fun userById(id: String) = arr("users", "users").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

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
        if (ex.requestMethod == "GET" && path.startsWith("files/") && uploads.containsKey(path)) {
            return@run reply(ex, uploads[path]!!, "application/octet-stream")
        }
        val req = Req(this, ex.requestMethod, path, ex.requestHeaders.getFirst("token"))
        parseQuery(ex.requestURI.rawQuery, req.params)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val body = ex.requestBody.readBytes()
        when {
            type.startsWith("application/json") && body.isNotEmpty() -> req.json = JsonParser.parseString(String(body, Charsets.UTF_8))
            type.startsWith("application/x-www-form-urlencoded") -> parseQuery(String(body, Charsets.UTF_8), req.params)
            type.startsWith("multipart/") -> parseMultipart(type.substringAfter("boundary=").trim('"'), body, req)
        }
        val route = Routes.find(req.method, path)
        if (route == null) return@run reply(ex, """{"code":404,"message":"no such path: $path","msg":"no such path: $path"}""".toByteArray(), "application/json", 404)
        val msgKey = if (route.kaoyan) "msg" else "message"
        val out = JsonObject()
        try {
            val result = route.handler(req)
            out.addProperty("code", 200); out.addProperty(msgKey, "操作成功"); out.add("data", gson.toJsonTree(result))
        } catch (e: ApiError) {
            out.addProperty("code", e.code); out.addProperty(msgKey, e.message); out.add("data", JsonNull.INSTANCE)
        }
        reply(ex, gson.toJson(out).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
    }

    private fun reply(ex: HttpExchange, bytes: ByteArray, type: String, status: Int = 200) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun parseQuery(q: String?, into: MutableMap<String, String>) = q?.split('&')?.filter { it.isNotEmpty() }?.forEach {
        into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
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
