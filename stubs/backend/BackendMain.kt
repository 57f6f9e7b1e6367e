// Backend stand-in: runs BackendServer alone (port args[0], default 8080) and prints its base URL.
package backend

fun main(args: Array<String>) {
    val server = BackendServer().start(args.getOrNull(0)?.toInt() ?: 8080)
    println(server.baseUrl)
    Thread.currentThread().join() // serves until stopped (exec:java would end the run here)
}
