// Stand-in server program: the company's backend, the vendor room server and the IoT MQTT platform in one process on this machine (none of them can be reached from here).
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.Executors

/**
 * One process, three servers sharing users and meetings (the wire contract is /work/wt/PROTOCOL.md, kept with the
 * README):
 *  - [backend]: the company's app backend under `<baseUrl>/auth` and `<baseUrl>/meeting` (paths in Backend.kt),
 *    and the IoT platform's device API `<baseUrl>/mqtt/devices/{create,operationUid}`;
 *  - [rooms]: the room server under `<baseUrl>/scene/apps/{appKey}/...`, and the IM and RTC stand-ins' calls
 *    `<baseUrl>/im/...`, `<baseUrl>/rtc/...` (RoomServer.kt);
 *  - [mqtt]: the embedded broker ([brokerUrl]) that carries the device messages and the IM/RTC pushes.
 *
 * Tests: `StandInServer.shared()` starts one server per class loader (so per Robolectric sandbox) on free ports and
 * sets the system property `twh.server` to [baseUrl]; NetWorkConfig reads it once, so a test calls `shared()` before
 * anything in its sandbox touches NetWorkConfig. State for tests:
 *   backend.smsCode(phone), backend.user(phone), backend.expireToken(token), backend.loginElsewhere(phone),
 *   backend.createCompany(name, mayCreateMeetings), backend.addToCompany(clientId, phone, switchTo),
 *   backend.renameCompany(clientId, name), backend.reserveMeeting(...), backend.sendSystemMessage(...),
 *   backend.publishRelease(...), backend.meetings, backend.messages, backend.feedbacks, backend.devices;
 *   rooms.create(...), rooms.room(uuid), rooms.join(roomUuid, userUuid, name), rooms.leave(...),
 *   rooms.setStream(...), rooms.sendCustom(...), rooms.sendChat(...), rooms.end(...), Member.received.
 * By hand: `main(port)` (README).
 */
class StandInServer private constructor(port: Int) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl = "http://127.0.0.1:${http.address.port}"
    val files = Files(this)
    val backend = Backend(this)
    val rooms = RoomServer(this)
    val mqtt = Mqtt { clientId -> synchronized(this) { backend.devices[clientId]?.secret } }
    val brokerUrl get() = mqtt.url

    private fun start(): StandInServer {
        mqtt.start()
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-http").apply { isDaemon = true } }
        http.createContext("/") { ex -> serve(ex) }
        http.start()
        System.setProperty("twh.server", baseUrl)
        log("serving at $baseUrl")
        return this
    }

    fun stop() {
        http.stop(0)
        mqtt.stop()
    }

    private fun serve(ex: HttpExchange) {
        val call = Call(ex)
        val reply: Reply = try {
            val path = call.path
            when {
                path.startsWith("/scene/apps/") || path.startsWith("/im/") || path.startsWith("/rtc/") ->
                    synchronized(this) { rooms.handle(call) }
                path.startsWith("/files/") -> files.serve(path)
                path == "/info" -> Reply.json(mapOf("server" to baseUrl, "broker" to brokerUrl))
                path.startsWith("/licenses/") -> Reply.html(path.substringAfterLast('/').substringBefore('.'))
                else -> synchronized(this) { backend.handle(call) }
            }
        } catch (e: Exception) {
            log("${call.method} ${call.path} failed: $e")
            Reply(500, "text/plain", e.toString().toByteArray())
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    companion object {
        const val SALT = "twh-meeting-salt"
        val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        private var instance: StandInServer? = null

        /** Starts a server on [port] (0: a free one) with its broker, and points `twh.server` at it. */
        @JvmStatic
        fun start(port: Int = 0): StandInServer = StandInServer(port).start()

        /** The one server of this class loader, started on first use. */
        @JvmStatic
        @Synchronized
        fun shared(): StandInServer = instance ?: start().also { instance = it }
    }
}

fun main(args: Array<String>) {
    val server = StandInServer.start(args.firstOrNull()?.toInt() ?: 8080)
    // Run by hand, every new user also joins a company that may hold meetings.
    server.backend.openCompany = server.backend.createCompany("示例企业", true)
    log("backend: ${server.baseUrl}/auth and ${server.baseUrl}/meeting, room server: ${server.baseUrl}/, broker: ${server.brokerUrl}")
}

internal fun log(text: String) = println("[stand-in] $text")

internal fun sha1(text: String): String =
    MessageDigest.getInstance("SHA1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

internal fun newId(): String = UUID.randomUUID().toString().replace("-", "")

/** A request: path, query, headers, and its body read as form fields, multipart parts or JSON. */
class Call(private val ex: HttpExchange) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.rawPath
    val query: Map<String, String> = decodeForm(ex.requestURI.rawQuery ?: "")
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    private val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    val parts: List<Part> by lazy { if (contentType.startsWith("multipart/")) multipart() else emptyList() }
    val form: Map<String, String> by lazy {
        if (contentType.startsWith("multipart/")) parts.filter { it.fileName == null }.associate { it.name to it.text }
        else decodeForm(String(body))
    }
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    }

    private fun multipart(): List<Part> {
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray()
        val result = mutableListOf<Part>()
        var at = indexOf(body, boundary, 0)
        while (at >= 0) {
            val start = at + boundary.size + 2
            val next = indexOf(body, boundary, start)
            if (next < 0 || start >= body.size) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            val headers = String(body, start, headerEnd - start)
            val disposition = headers.lines().first { it.startsWith("Content-Disposition", true) }
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            result += Part(name, fileName, body.copyOfRange(headerEnd + 4, next - 2))
            at = next
        }
        return result
    }

    private fun indexOf(data: ByteArray, what: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - what.size) {
            for (j in what.indices) if (data[i + j] != what[j]) continue@outer
            return i
        }
        return -1
    }

    companion object {
        fun decodeForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}

class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
    val text get() = String(bytes)
}

class Reply(val status: Int, val type: String, val body: ByteArray) {
    companion object {
        fun json(value: Any?) = Reply(200, "application/json; charset=utf-8", StandInServer.gson.toJson(value).toByteArray())
        fun html(name: String) = Reply(200, "text/html; charset=utf-8",
            "<html><head><meta charset=\"utf-8\"><title>$name</title></head><body><h1>$name</h1></body></html>".toByteArray())
    }
}

/** Uploaded and published files, served at `<baseUrl>/files/<id>/<name>`. */
class Files(private val server: StandInServer) {
    class Stored(val name: String, val bytes: ByteArray) {
        val md5: String get() = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    private val stored = java.util.concurrent.ConcurrentHashMap<String, Stored>()

    /** Keeps [bytes] and answers the URL they are served at. */
    fun put(name: String, bytes: ByteArray): String {
        val id = newId().take(12)
        stored[id] = Stored(name, bytes)
        return "${server.baseUrl}/files/$id/${java.net.URLEncoder.encode(name, "UTF-8")}"
    }

    fun get(url: String): Stored? = stored[url.substringAfter("/files/").substringBefore('/')]

    fun serve(path: String): Reply = get(path)?.let { Reply(200, "application/octet-stream", it.bytes) }
        ?: Reply(404, "text/plain", "no such file".toByteArray())
}
