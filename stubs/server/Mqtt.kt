// Stand-in for the IoT MQTT platform's broker: an embedded Moquette broker on 127.0.0.1 (no such platform can be reached from here).
package stubs.server

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.PermitAllAuthorizatorPolicy
import io.netty.buffer.Unpooled
import org.slf4j.LoggerFactory
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.net.ServerSocket
import java.util.Properties

/**
 * The broker every push goes through: the device messages of the IoT platform (devices/C/user/meeting) and the
 * IM and RTC pushes of the room server (im/..., rtc/...). [secretOf] gives a device's secret for the clientId a
 * client names as its username; other usernames and anonymous clients are let in.
 */
class Mqtt(private val secretOf: (String) -> String?) {
    val port: Int = ServerSocket(0).use { it.localPort }
    val url = "tcp://127.0.0.1:$port"
    private val broker = Server()

    fun start() {
        val props = Properties()
        props["host"] = "127.0.0.1"
        props["port"] = port.toString()
        props["websocket_port"] = "disabled"
        props["allow_anonymous"] = "true"
        props["persistence_enabled"] = "false"
        props["telemetry_enabled"] = "false"
        val authenticator = IAuthenticator { _, username, password ->
            val secret = username?.let(secretOf)
            secret == null || secret == password?.toString(Charsets.UTF_8)
        }
        broker.startServer(MemoryConfig(props), emptyList(), null, authenticator, PermitAllAuthorizatorPolicy())
        log("MQTT broker at $url")
    }

    fun publish(topic: String, payload: String) {
        // The app (same JVM under Robolectric) resets logback with its root logger at TRACE, and Moquette's
        // trace log of a publish moves the payload's reader index to its end (DebugUtils.payload2Str):
        // subscribers would get empty messages, so Moquette's loggers are kept above TRACE.
        (LoggerFactory.getLogger("io.moquette") as? ch.qos.logback.classic.Logger)?.level = ch.qos.logback.classic.Level.DEBUG
        val message = MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
            .payload(Unpooled.copiedBuffer(payload.toByteArray())).build()
        broker.internalPublish(message, "stand-in-server")
    }

    fun stop() = broker.stopServer()
}
