/*
 * Owns one OkHttp client and builds a Retrofit instance on it on each updateServerUrl call.
 * Service implementations are cached per interface until the next URL change. Every request passes
 * a header interceptor and then BASIC logging into RoomLog. updateServerUrl must run before
 * getRetrofitService, because retrofit is lateinit. Reported HTTP errors replace the single latest
 * event held in a StateFlow.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

private typealias HttpLogger = HttpLoggingInterceptor.Logger

internal class RetrofitServiceRepositoryImpl : RetrofitServiceRepository {
  private val services = HashMap<Class<*>, Any>()
  private val headerCollectors = HashSet<HttpHeaderCollector>()
  /**
   * Built on the first request rather than at construction, so SDKContext.current must be ready by
   * then. The values stay fixed afterwards.
   */
  private val staticHeaders by lazy {
    buildMap<String, String> {
      this[CLIENT_TYPE] = CLIENT_TYPE_ANDROID
      this[DEVICE_ID] = DeviceId.value
      val current = SDKContext.current
      val versions = current.sdkVersions
      this["imVer"] = versions.imVersion
      this["rtcVer"] = versions.rtcVersion
      this["wbVer"] = versions.whiteboardVersion
      this["roomKitVer"] = versions.roomKitVersion
      this[APP_ID] = current.context.packageName
    }
  }
  private lateinit var retrofit: Retrofit
  private val client: OkHttpClient

  init {
    // Attaches the collected and static headers and the current language to every request
    val headerInterceptor = Interceptor { chain ->
      val request = chain.request()
      val requestBuilder = request.newBuilder()
      requestBuilder.method(request.method, request.body)
      collectHeaders().forEach {
        requestBuilder.addHeader(it.key, it.value)
      }
      // header() replaces any existing Accept-Language value, whereas the collected headers are
      // appended with addHeader.
      requestBuilder.header(ACCEPT_LANGUAGE, SDKContext.current.acceptLanguage)
      val response = chain.proceed(requestBuilder.build())
      response
    }
    val logger = HttpLogger {
      RoomLog.i(TAG, it)
    }
    val loggingInterceptor = HttpLoggingInterceptor(logger)
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
    val builder = OkHttpClient.Builder()
    builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
    builder.readTimeout(readTimeout, TimeUnit.SECONDS)
    // The header interceptor is added before logging, so the logger sees the request with its
    // headers already attached.
    builder.addInterceptor(headerInterceptor)
    builder.addInterceptor(loggingInterceptor)
    client = builder.build()
  }

  override val httpErrorEvents: MutableStateFlow<HttpErrorReporter.ErrorEvent> =
    MutableStateFlow(HttpErrorReporter.ErrorEvent(0, "Success", "0"))

  private fun collectHeaders() : Map<String, String> {
    val map = HashMap<String, String>()
    // Iterates a copy of the set. The static headers are put last and win any key clash, so a
    // collector that writes clientType still ends up sending android.
    headerCollectors.toList().forEach {
      it.collectHeaders(map)
    }
    map.putAll(staticHeaders)
    return map
  }

  override fun addHttpHeaderCollector(collector: HttpHeaderCollector) {
    headerCollectors.add(collector)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getRetrofitService(service: Class<T>): T =
    services.getOrPut(service) {
      retrofit.create(service) as Any
    } as T

  override fun reportHttpErrorEvent(error: HttpErrorReporter.ErrorEvent) {
    // An event with code 0 is stored without logging. StateFlow conflates equal values, so an
    // event equal to the current one does not re-notify collectors.
    if (error.code != 0) RoomLog.e(TAG, "report http error: $error")
    httpErrorEvents.value = error
  }

  override fun updateServerUrl(url: String) {
    // The cache is cleared first so services built for the old URL are never returned. Retrofit
    // rejects a base URL whose path does not end in a slash.
    services.clear()
    val builder = Retrofit.Builder().let {
      it.callFactory(client)
    }.baseUrl(url.toHttpUrl())
    // Retrofit consults converter factories in the order they were added, so this factory is tried
    // before Gson for every type.
    builder.addConverterFactory(ErrorInterceptorConvertFactory(this))
    builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder.gson))
    retrofit = builder.build()
  }

  companion object {
    private const val ACCEPT_LANGUAGE = "Accept-Language"
    private const val APP_ID = "appId"
    private const val APP_KEY = "AppKey"
    private const val APP_NAME = "appName"
    private const val CLIENT_TYPE = "clientType"
    private const val CLIENT_TYPE_ANDROID = "android"
    private const val DEVICE_ID = "deviceId"
    private const val TAG = "RetrofitService"
    private const val connectTimeout = 30L
    private const val readTimeout = 30L
  }
}
