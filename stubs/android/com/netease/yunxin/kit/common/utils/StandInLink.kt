// Stand-in transport shared by the vendor IM and RTC SDK stand-ins (no registry serves those SDKs): JSON calls to the stand-in server and its MQTT pushes.
package com.netease.yunxin.kit.common.utils

import android.os.Handler
import android.os.Looper
import cn.com.brivirio.toolkit.net.NetWorkConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/** A failed call: the server's result code (or -1 for a transport failure) and message. */
class StandInException(val code: Int, message: String?) : IOException(message)

internal object StandInLink {
  val gson = Gson()
  private val http = OkHttpClient()
  private val json = "application/json".toMediaType()
  private val worker = Executors.newCachedThreadPool { Thread(it, "stand-in-link").apply { isDaemon = true } }
  private val main by lazy { Handler(Looper.getMainLooper()) }

  /** The stand-in server the vendor SDKs talk to: the room server's host. */
  val server: String get() = NetWorkConfig.url("https://room.example/").trimEnd('/')

  /** POSTs [body] as JSON to the server's [path]; answers the data of the result, or throws [StandInException]. */
  fun post(path: String, body: Any): JsonElement? = call(path, gson.toJson(body).toRequestBody(json))

  fun upload(path: String, file: File): JsonElement? = call(path, file.readBytes().toRequestBody())

  private fun call(path: String, body: RequestBody): JsonElement? {
    val request = Request.Builder().url(server + path).post(body).build()
    http.newCall(request).execute().use { response ->
      val text = response.body?.string()
      if (!response.isSuccessful || text == null) throw StandInException(response.code, response.message)
      val result = gson.fromJson(text, JsonObject::class.java)
      val code = result["code"]?.asInt ?: -1
      if (code != 0) throw StandInException(code, result["msg"]?.takeIf { it.isJsonPrimitive }?.asString)
      return result["data"]
    }
  }

  /** GETs the server's [path] and answers its body as text. */
  fun get(path: String): String =
    http.newCall(Request.Builder().url(server + path).build()).execute().use { response ->
      response.body?.string()?.takeIf { response.isSuccessful } ?: throw StandInException(response.code, response.message)
    }

  /** Downloads [url] into [target], reporting the bytes written so far and the total. */
  fun download(url: String, target: File, progress: (Long, Long) -> Unit) {
    http.newCall(Request.Builder().url(url).build()).execute().use { response ->
      val body = response.body
      if (!response.isSuccessful || body == null) throw StandInException(response.code, response.message)
      val total = body.contentLength()
      target.parentFile?.mkdirs()
      target.outputStream().use { out ->
        val input = body.byteStream()
        val buffer = ByteArray(8192)
        var done = 0L
        while (true) {
          val n = input.read(buffer)
          if (n < 0) break
          out.write(buffer, 0, n)
          done += n
          progress(done, total)
        }
      }
    }
  }

  /** Runs [work] off the main thread and hands its outcome to [done] on the main thread. */
  fun <T> async(work: () -> T, done: (Result<T>) -> Unit) {
    worker.execute {
      val result = runCatching(work)
      main.post { done(result) }
    }
  }

  fun onMain(action: () -> Unit) {
    main.post(action)
  }

  /** Routes each message of the server's MQTT broker to the handler of the topic (filter) it came under. */
  private var mqtt: MqttClient? = null
  private val handlers = java.util.concurrent.ConcurrentHashMap<String, (String, String) -> Unit>()

  @Synchronized
  private fun mqtt(): MqttClient = mqtt ?: run {
    val broker = gson.fromJson(get("/info"), JsonObject::class.java)["broker"].asString
    MqttClient(broker, MqttClient.generateClientId(), MemoryPersistence()).also { client ->
      client.setCallback(object : MqttCallback {
        override fun connectionLost(cause: Throwable?) {}

        override fun messageArrived(topic: String, message: MqttMessage) {
          val payload = String(message.payload, Charsets.UTF_8)
          val handler = handlers.entries.firstOrNull { (filter, _) ->
            if (filter.endsWith("#")) topic.startsWith(filter.dropLast(1)) else topic == filter
          }?.value ?: return
          main.post { handler(topic, payload) }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {}
      })
      client.connect(MqttConnectOptions().apply { isCleanSession = true; isAutomaticReconnect = true })
      mqtt = client
    }
  }

  /** Subscribes to [topic] (a filter; `a/#` takes every topic under a/); messages reach [onMessage] on the main thread. Blocks: call it off the main thread. */
  fun subscribe(topic: String, onMessage: (String, String) -> Unit) {
    handlers[topic] = onMessage
    mqtt().subscribe(topic, 1)
  }

  fun unsubscribe(topic: String) {
    handlers.remove(topic)
    runCatching { mqtt?.unsubscribe(topic) }
  }
}
