// Backend stand-in: the routing table of both apps' endpoints and their handlers.
package backend

import com.google.gson.JsonObject

class Route(val method: String, val path: String, val kaoyan: Boolean, val handler: (Req) -> Any?)

object Routes {
    private val table = ArrayList<Route>()
    private fun q(method: String, path: String, h: (Req) -> Any?) { table += Route(method, path, false, h) }
    private fun k(method: String, path: String, h: (Req) -> Any?) { table += Route(method, path, true, h) }

    /** Exact paths first, then paths ending in "{id}" by their prefix. */
    fun find(method: String, path: String) = table.firstOrNull { it.method == method && it.path == path }
        ?: table.firstOrNull { it.method == method && it.path.endsWith("{id}") && path.startsWith(it.path.removeSuffix("{id}")) }

    init {
        // ---- question bank: welcome
        q("GET", "web/app/getExamApp") { r -> JsonObject().apply { add("app", r.server.data["exam"]!!["app"]) } }
    }
}
