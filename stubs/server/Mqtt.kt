// Stand-in for the IoT MQTT platform's broker: an embedded Moquette broker on 127.0.0.1 (no such platform can be reached from here).
package stubs.server

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.PermitAllAuthorizatorPolicy
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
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
    /** The server publishes as an ordinary client of its broker. */
    private lateinit var publisher: MqttClient

    fun start() {
        val props = Properties()
        props["host"] = "127.0.0.1"
        props["port"] = port.toString()
        props["websocket_port"] = "disabled"
        props["allow_anonymous"] = "true"
        props["persistence_enabled"] = "false"
        props["telemetry_enabled"] = "false"
        // Only a username that names a known device is checked, its UTF-8 password against that
        // device's secret; any other username, or none, gets in.
        val authenticator = IAuthenticator { _, username, password ->
            val secret = username?.let(secretOf)
            secret == null || secret == password?.toString(Charsets.UTF_8)
        }
        // No topic checks here: under this policy every client may publish and subscribe on any
        // topic.
        broker.startServer(MemoryConfig(props), emptyList(), null, authenticator, PermitAllAuthorizatorPolicy())
        publisher = MqttClient(url, "stand-in-server", MemoryPersistence())
        publisher.connect(MqttConnectOptions().apply { isCleanSession = true; isAutomaticReconnect = true })
        log("MQTT broker at $url")
    }

    fun publish(topic: String, payload: String) = synchronized(publisher) {
        publisher.publish(topic, payload.toByteArray(), 0, false)
    }

    fun stop() {
        publisher.disconnect()
        broker.stopServer()
    }
}
