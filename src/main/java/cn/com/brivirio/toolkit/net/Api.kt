/*
 * Typed inline entry points capture the response type as a Gson TypeToken and pass it, with a
 * callback holder, to request or uploadFiles. Those sign the parameters, send a form POST through
 * Fuel to a URL passed through NetWorkConfig.url, and hand the string body to dispatch, which
 * parses it and picks the callback. netWorkParams must be assigned before the first call, because
 * signing reads its platform and every URL begins with its baseUrl. download works apart from this
 * path: it sends no signed parameters, adds no baseUrl and reports a File or a message instead of
 * a ResultData.
 */
package cn.com.brivirio.toolkit.net

import android.os.Handler
import android.os.Looper
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.AppInternalInformation
import cn.com.brivirio.toolkit.utils.GsonUtils
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.reflect.Type
import java.security.MessageDigest

/**
 * 用户、账号等接口：表单 POST 到 netWorkParams.baseUrl + path，参数带平台信息与签名，返回 ResultData。
 * 100001 回调 ok，200003(登录过期) 发到 EventBus，其余及网络错误回调 fail。回调在主线程。
 */
object Api {

    /** 签名盐，服务端用同一个值校验 */
    private const val SALT = "twh-meeting-salt"

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so every request
     * and upload depends on it being set first.
     */
    lateinit var netWorkParams: NetWorkParams

    val gson: Gson = GsonUtils.GSON

    /**
     * Bound to the main looper; uploadFiles uses it to move progress callbacks off Fuel's worker
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The caller's params without null values, plus platform, deviceId and timestamp, then sign: the
     * SHA1 hex of every key and value sorted by key (keys containing "sign" skipped) followed by the salt.
     */
    fun genRequestParams(map: Map<String, Any?>): List<Pair<String, Any?>> {
        // LinkedHashMap keeps caller keys in their order, and a later put to an existing key keeps
        // that key's original position.
        val params = LinkedHashMap<String, Any?>()
        // Null values are dropped here, so they are neither sent nor included in the signature.
        map.forEach { (key, value) -> if (value != null) params[key] = value }
        // Set after the caller's entries, so a caller-supplied platform, deviceId, timestamp or
        // sign is overwritten.
        params["platform"] = netWorkParams.platform.type
        params["deviceId"] = AppInternalInformation.getDeviceId()
        // Milliseconds at signing time; request builds the parameters anew on each call, so no two
        // sends share a timestamp.
        params["timestamp"] = System.currentTimeMillis()
        // Signed before the sign key is added; sign also skips any key containing sign in any
        // case, such as designId.
        params["sign"] = sign(params)
        return params.map { it.key to it.value }
    }

    fun sign(params: Map<String, Any?>): String {
        // For example, {b=2, a=1} becomes a1b2 followed by the salt; values are joined through
        // toString, so a list contributes its bracketed form.
        val source = params.entries.filter { !it.key.contains("sign", true) }
            .sortedBy { it.key }
            .joinToString("") { "${it.key}${it.value}" } + SALT
        // Each byte formats as two lowercase hex digits, giving 40 characters for the 20-byte SHA1
        // digest.
        return MessageDigest.getInstance("SHA1").digest(source.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * The reified T lets the anonymous TypeToken keep ResultData<T> generic, so Gson parses data
     * as T; block fills the callbacks before the request is sent.
     */
    inline fun <reified T> post(
        path: String,
        params: Map<String, Any?> = mapOf(),
        noinline block: ApiDSL<T>.() -> Unit
    ) = request(path, params, object : TypeToken<ResultData<T>>() {}.type, ApiDSL<T>().apply(block))

    /** R names the whole response type, T its data. */
    @JvmName("postAs")
    inline fun <reified T, reified R : ResultData<T>> post(
        path: String,
        params: Map<String, Any?> = mapOf(),
        noinline block: ApiDSL<T>.() -> Unit
    ) = request(path, params, object : TypeToken<R>() {}.type, ApiDSL<T>().apply(block))

    /** R names the whole response type; the callback's type is its data type. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified R : ResultData<*>> postNoParams(path: String, callback: ApiDSL<*>) =
        request(path, mapOf(), object : TypeToken<R>() {}.type, callback as ApiDSL<Any?>)

    @PublishedApi
    internal fun <T> request(path: String, params: Map<String, Any?>, type: Type, dsl: ApiDSL<T>) {
        val signed = genRequestParams(params)
        // baseUrl and path are joined by plain concatenation, so the separating slash must come
        // from one of them.
        NetWorkConfig.url(netWorkParams.baseUrl + path).httpPost(signed)
            .responseString { request, response, result ->
                dispatch(request, response, result, type, { dsl.ok?.invoke(it) }, { dsl.fail?.invoke(it) })
            }
    }

    /** Uploads each file (path to form field name) with the signed params; progress runs on the main thread. */
    inline fun <reified T> upload(
        path: String,
        params: Map<String, Any?>,
        vararg files: Pair<String, String>,
        noinline block: UploadDsl<T>.() -> Unit
    ) = uploadFiles(path, params, files, object : TypeToken<ResultData<T>>() {}.type, UploadDsl<T>().apply(block))

    /**
     * Like request, but the signed parameters travel as form fields next to the file parts, and
     * each pair gives a local file path and then its field name.
     */
    @PublishedApi
    internal fun <T> uploadFiles(
        path: String, params: Map<String, Any?>, files: Array<out Pair<String, String>>, type: Type, dsl: UploadDsl<T>
    ) {
        Fuel.upload(NetWorkConfig.url(netWorkParams.baseUrl + path), Method.POST, genRequestParams(params))
            .add(*files.map { FileDataPart(File(it.first), name = it.second) }.toTypedArray())
            .requestProgress { readBytes, totalBytes ->
                mainHandler.post {
                    // coerceAtLeast(1) avoids a division by zero when the total is unknown; for
                    // example, 512 of 2048 bytes reports 25f, 512f and 2048f.
                    val total = totalBytes.coerceAtLeast(1).toFloat()
                    dsl.progress?.invoke(readBytes * 100f / total, readBytes.toFloat(), total)
                }
            }
            .responseString { request, response, result ->
                dispatch(request, response, result, type, { dsl.ok?.invoke(it) }, { dsl.fail?.invoke(it) })
            }
    }

    /** Downloads url to path; progress runs on the download thread, the other callbacks on the main thread. */
    internal fun download(url: String, path: String, configure: (DownloadDsl) -> Unit) {
        // configure runs at once, so every callback must be set before the transfer starts.
        val dsl = DownloadDsl().also(configure)
        val file = File(path)
        // Missing parent folders are created so Fuel can write the destination; mkdirs reports
        // failure only through its ignored result.
        file.parentFile?.mkdirs()
        // start fires on the caller's thread before the transfer is queued, and end fires before
        // ok or fail.
        dsl.start?.invoke(true)
        Fuel.download(NetWorkConfig.url(url))
            .fileDestination { _, _ -> file }
            .progress { readBytes, totalBytes ->
                // The configurer moves to the main thread itself, so its last progress lands before the result
                val total = totalBytes.coerceAtLeast(1).toFloat()
                dsl.progress?.invoke(readBytes * 100f / total, readBytes.toFloat(), total)
            }
            .response { _, _, result ->
                dsl.end?.invoke(true)
                // ok receives the same File handed to fileDestination; fail falls back to fixed
                // text when the error carries no message.
                result.fold({ dsl.ok?.invoke(file) }, { dsl.fail?.invoke(it.message ?: "下载失败") })
            }
    }

    /**
     * Turns every outcome into a ResultData so both callbacks see one shape, then routes it by
     * code.
     */
    private fun <T> dispatch(
        request: Request, response: Response, result: Result<String, FuelError>, type: Type,
        ok: (ResultData<T>) -> Unit, fail: (ResultData<T>) -> Unit
    ) {
        S.log("request Url = ${request.url} / ${response.statusCode}")
        val data: ResultData<T> = when (result) {
            is Result.Success -> try {
                // A null parse result and a parse exception both become code -1, so a malformed
                // body reaches fail and never ok.
                gson.fromJson(result.value, type) ?: ResultData(-1, null, "网络请求错误", null)
            } catch (e: Exception) {
                ResultData(-1, e.message, "网络请求错误", null)
            }
            is Result.Failure -> ResultData(-1, result.error.message, "网络请求错误", null)
        }
        // The success code matches ResultData.isSuccess; for 200003 neither callback runs, and
        // only EventBus subscribers see the response.
        when (data.code) {
            100001 -> ok(data)
            200003 -> EventBus.getDefault().post(data)
            else -> fail(data)
        }
    }
}
