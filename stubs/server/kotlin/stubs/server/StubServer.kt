// A stand-in for the app's three outside services on one JDK HttpServer bound to 127.0.0.1:
// the sign-in service (CognitoStub, at /cognito/), the reports + admin API (ReportsStub, at /)
// and the update channel (UpdateStub, at /updates/). Tests and the launcher start it in-process;
// main runs it standalone.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class StubServer private constructor(private val http: HttpServer, private val pool: ExecutorService, val data: StubData) : AutoCloseable {
    val baseUrl = "http://127.0.0.1:${http.address.port}"
    /** The sign-in endpoint (ocpos.cognito). */
    val cognitoUrl = "$baseUrl/cognito/"
    /** The update channel's latest.json (ocpos.updates). */
    val updatesUrl = "$baseUrl/updates/latest.json"

    val cognito = CognitoStub(data, baseUrl)
    val reports = ReportsStub(data, cognito)
    val updates = UpdateStub(data, "$baseUrl/updates/")

    /** Prints each request when set (the standalone main sets it). */
    @Volatile var log: ((String) -> Unit)? = null

    /** Lifetime of ID tokens issued from now on (seconds); users may carry their own tokenTtlSeconds. */
    var tokenTtlSeconds: Long
        get() = cognito.tokenTtlSeconds
        set(value) { cognito.tokenTtlSeconds = value }

    fun revokeRefreshTokens(email: String) = cognito.revokeRefreshTokens(email)

    /** Points the app at this server: ocpos.reportsApi, ocpos.cognito, ocpos.updates. */
    fun setSystemProperties(): StubServer {
        System.setProperty("ocpos.reportsApi", baseUrl)
        System.setProperty("ocpos.cognito", cognitoUrl)
        System.setProperty("ocpos.updates", updatesUrl)
        return this
    }

    override fun close() {
        http.stop(0)
        pool.shutdownNow()
    }

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            log?.invoke("${ex.requestMethod} ${ex.requestURI}")
            when {
                path.startsWith("/cognito") -> cognito(ex)
                path.startsWith("/updates/") -> update(ex, path.removePrefix("/updates/"))
                else -> reports(ex, path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { reply(ex, 500, buildJsonObject { put("message", e.toString()) }.toString()) }
        } finally {
            ex.close()
        }
    }

    private fun cognito(ex: HttpExchange) {
        val type = "application/x-amz-json-1.1"
        val answer = try {
            if (ex.requestMethod != "POST") throw CognitoError("InvalidAction", "Use POST.")
            val target = ex.requestHeaders.getFirst("X-Amz-Target") ?: throw CognitoError("MissingAction", "Missing X-Amz-Target.")
            val body = runCatching { Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()) as JsonObject }
                .getOrElse { throw CognitoError("SerializationException", "The body is not a JSON object.") }
            cognito.handle(target.substringAfter("AWSCognitoIdentityProviderService."), body)
        } catch (e: CognitoError) {
            return reply(ex, e.status, buildJsonObject { put("__type", e.type); put("message", e.message) }.toString(), type)
        }
        reply(ex, 200, answer.toString(), type)
    }

    private fun update(ex: HttpExchange, name: String) = when {
        ex.requestMethod != "GET" -> reply(ex, 405, """{"message":"Method not allowed."}""")
        name == "latest.json" -> reply(ex, 200, updates.latestJson())
        name == updates.fileName -> reply(ex, 200, updates.apk, "application/vnd.android.package-archive")
        else -> reply(ex, 404, """{"message":"Not found."}""")
    }

    private fun reports(ex: HttpExchange, path: String) {
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        }
        val req = Req(
            ex.requestMethod, path.split('/').filter { it.isNotEmpty() }.map { decode(it, path = true) }, query,
            { ex.requestHeaders.getFirst(it) },
            {
                runCatching { Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()) as JsonObject }
                    .getOrElse { throw HttpError(400, "The body is not a JSON object.") }
            },
        )
        try {
            reply(ex, 200, reports.handle(req).toString())
        } catch (e: HttpError) {
            reply(ex, e.status, buildJsonObject { put("message", e.message) }.toString())
        }
    }

    /** Query strings use + for a space; a path keeps a literal +. */
    private fun decode(s: String, path: Boolean = false): String =
        URLDecoder.decode(if (path) s.replace("+", "%2B") else s, Charsets.UTF_8)

    private fun reply(ex: HttpExchange, status: Int, body: String, type: String = "application/json") =
        reply(ex, status, body.toByteArray(), type)

    private fun reply(ex: HttpExchange, status: Int, body: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.write(body)
    }

    companion object {
        /** Starts the stand-ins on 127.0.0.1:[port] (0 picks a free port). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val pool = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
            val server = StubServer(http, pool, StubData.load())
            http.createContext("/") { server.serve(it) }
            http.executor = pool
            http.start()
            return server
        }
    }
}

/** Runs the stand-ins until stopped: `StubServer [port]`. */
fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toInt() ?: 0)
    server.log = { System.err.println(it) }
    println("Stub services on ${server.baseUrl}")
    println("  reports + admin API  ${server.baseUrl}")
    println("  sign-in (Cognito)    ${server.cognitoUrl}")
    println("  update channel       ${server.updatesUrl}")
    println("App settings: -Docpos.reportsApi=${server.baseUrl} -Docpos.cognito=${server.cognitoUrl} -Docpos.updates=${server.updatesUrl}")
    println("Users: see stubs/server/data/stub-data.json (for example owner@bellaria.test / Passw0rd!, super@ocpos.test / Passw0rd!)")
}
