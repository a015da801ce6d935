/*
 * Exercises Api.post end to end against a local JDK HttpServer that checks the request signature
 * the way the backend does. startServer starts the server on a free port, records every decoded
 * form in received and points Api.netWorkParams at it. Each test then posts and turns the main
 * looper with idleUntil until a callback or an event arrives. The first test checks the signed
 * form and the decoded ResultData. The second replaces the handler with one that always answers
 * 200003 and checks that the answer reaches EventBus subscribers and not the ok or fail callbacks.
 */
package cn.com.brivirio.toolkit.net

import android.app.Application
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import cn.com.brivirio.toolkit.enums.AppPlatformType
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import stubs.server.StandInServer
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTest {

    private lateinit var server: HttpServer
    private val received = mutableListOf<Map<String, String>>()

    /** Answers like the backend: 100001 with the uid it was sent when the sign checks out, else 200003. */
    @Before
    fun startServer() {
        // NetWorkConfig reads the server setting once per sandbox: the shared stand-in sets it before
        StandInServer.shared()
        // Port 0 lets the system pick a free port, which netWorkParams reads back through
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/auth/profile") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split("&").associate {
                // The split stops at the first "=", so a value that itself contains "=" stays
                // whole.
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            received += form
            // The sign source is every field whose key does not contain "sign", sorted by key and
            // joined as key then value with no separators, followed by the fixed salt. For
            // example, {uid=42, platform=1, sign=…} gives "platform1uid42" plus the salt.
            val source = form.filterKeys { !it.contains("sign") }.toSortedMap().entries
                .joinToString("") { it.key + it.value } + "twh-meeting-salt"
            // SHA-1 as lowercase hex, two digits per byte, compared with the sign field that was
            // sent.
            val sign = MessageDigest.getInstance("SHA1").digest(source.toByteArray()).joinToString("") { "%02x".format(it) }
            // A mismatch gets code 200003, the same answer the second test uses to stand for an
            // expired session.
            val body = if (sign == form["sign"]) {
                """{"code":100001,"msg":"ok","data":{"uid":"${form["uid"]}","nickname":"张三"}}"""
            } else {
                """{"code":200003,"msg":"expired","desc":"登录已过期"}"""
            }
            // A length of 0 means a chunked body of any size, and closing the stream through use
            // ends the exchange.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // MMKV is initialized against this test's Application, because each Robolectric test gets
        // a fresh one.
        MMKV.initialize(app)
        // a device has an ANDROID_ID; Robolectric's has none until one is set
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        Api.netWorkParams = NetWorkParams(
            AppPlatformType.APP_PLATFORM_TYPE_MOBILE, "http://127.0.0.1:${server.address.port}/auth"
        )
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Polls for up to 10 seconds, running the main looper's queued tasks each round so that
     * callbacks posted to the main thread are delivered. It does not assert on timeout, so the
     * assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun postSendsSignedParamsAndDecodesTheResult() {
        var result: ResultData<Map<String, String>>? = null
        // The Int 42 must arrive as the string "42", and the null token must not be sent at all.
        Api.post<Map<String, String>>("/profile", mapOf("uid" to 42, "token" to null)) {
            ok { result = it }
        }
        idleUntil { result != null }

        assertEquals(100001, result!!.code)
        assertEquals("42", result!!.data!!["uid"])
        assertEquals("张三", result!!.data!!["nickname"])
        // null values are left out, platform and device go along with the sign
        assertEquals(setOf("uid", "platform", "deviceId", "timestamp", "sign"), received.single().keys)
        // The mobile platform type set in startServer goes out as "1".
        assertEquals("1", received.single()["platform"])
    }

    /**
     * Subscribes to ResultData on the default bus, so it receives any ResultData posted there, not
     * only an expiry.
     */
    class ExpiryListener {
        var expired: ResultData<*>? = null

        @Subscribe
        fun onExpired(data: ResultData<Any>) {
            expired = data
        }
    }

    @Test
    fun aSessionExpiryGoesToTheEventBusNotToTheCallbacks() {
        val listener = ExpiryListener()
        EventBus.getDefault().register(listener)
        try {
            var called = false
            // The context is replaced so that every answer is an expiry, whatever the sign.
            server.removeContext("/auth/profile")
            server.createContext("/auth/profile") { exchange ->
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.use { it.write("""{"code":200003,"msg":"expired","desc":"登录已过期"}""".toByteArray()) }
            }
            Api.post<String>("/profile") {
                ok { called = true }
                // called stays false only if neither callback runs.
                fail { called = true }
            }
            idleUntil { listener.expired != null }

            assertNotNull(listener.expired)
            assertEquals("登录已过期", listener.expired!!.desc)
            assertEquals(false, called)
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the listener on the
            // default bus for later tests.
            EventBus.getDefault().unregister(listener)
        }
    }
}
