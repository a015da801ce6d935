/*
 * Builds signed form POST requests to the configured server and routes their parsed replies to
 * caller callbacks. A call to post copies the caller's params. genRequestParams then adds client,
 * device and timestamp fields and appends a SHA1 sign over the sorted entries plus the configured
 * salt, and genBaeUrl prefixes the path with serverUri. Fuel sends the request, the shared gson
 * reads the body into MQTTResultData of the reified type, and the result goes to
 * MQTTApiPostCallback with the signed params.
 */
package com.pelritra.mqttkit.net

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.httpPost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelritra.mqttkit.MQTTService
import com.pelritra.mqttkit.data.MQTTResultData
import com.pelritra.mqttkit.utils.MQTTGsonUtils
import com.pelritra.mqttkit.utils.MQTTSys
import kotlin.Pair
import java.io.Reader
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedHashMap

object MQTTApi {

    @JvmField
    val gson: Gson = MQTTGsonUtils.GSON

    /**
     * Plain concatenation with no separator added, so serverUri or url must carry the slash.
     */
    fun genBaeUrl(url: String): String {
        val config = MQTTService.config()
        return "${config.serverUri}$url"
    }

    fun genRequestParams(map: LinkedHashMap<String, Any>): ArrayList<Pair<String, Any>> {
        val params = ArrayList<Pair<String, Any>>()

        // add plat info
        map["clientId"] = MQTTService.config().clientId
        // The millisecond timestamp enters the sign, so the sign changes on every call.
        map["timestamp"] = System.currentTimeMillis()
        map["deviceId"] = MQTTService.config().deviceId
        map["deviceModel"] = MQTTService.config().deviceModel

        map.forEach { params.add(Pair(it.key, it.value)) }
        // sign source: entries sorted by key, keys containing "sign" skipped, salt appended
        var signParam = ""
        // Sorting by key makes the source independent of insertion order: for entries b=2 and a=1
        // it is "a1b2" before the salt is appended.
        map.entries.sortedBy { it.key }
            .forEach { item ->
                if (!item.key.contains("sign", true)) {
                    // Keys containing "sign" in any case, such as "Signature", are left out of
                    // this source.
                    signParam = "${signParam}${item.key}${item.value}"
                }
            }
        val checkSum = "${signParam}${MQTTService.config().slat}"
        // SHA1 digest as hex
        var signResult = ""
        try {
            val messageDigest = MessageDigest.getInstance("SHA1")
            messageDigest.update(checkSum.toByteArray(StandardCharsets.UTF_8))
            val digest = messageDigest.digest()
            val buf = StringBuilder(digest.size * 2)
            for (b in digest) {
                // High nibble then low nibble per byte, giving 40 hex chars for SHA1's 20 bytes.
                buf.append(MQTTDigestUtil.HEX_DIGITS[b.toInt() shr 4 and 0xf])
                buf.append(MQTTDigestUtil.HEX_DIGITS[b.toInt() and 0xf])
            }
            signResult = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            MQTTSys.innerLog("Encode error {} msg {}, ${e.message}")
        }
        params.add(Pair("sign", signResult))
        return params
    }

    /**
     * Form POST of the signed params to genBaeUrl(path); the answer, read as MQTTResultData<T>, goes to
     * the dsl's ok or fail.
     */
    inline fun <reified T> post(path: String, params: MutableMap<String, Any>, dsl: MQTTApiDSL<T>.() -> Unit) {
        post(path, params, TypeToken.getParameterized(MQTTResultData::class.java, T::class.java).type, MQTTApiDSL<T>().apply(dsl))
    }

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun <T> post(path: String, params: MutableMap<String, Any>, type: Type, dsl: MQTTApiDSL<T>) {
        // Copying into a new LinkedHashMap keeps the caller's map free of the added fields.
        val signedParams = genRequestParams(LinkedHashMap(params))
        genBaeUrl(path).httpPost(signedParams).response(object : ResponseDeserializable<MQTTResultData<Any>> {
            override fun deserialize(reader: Reader): MQTTResultData<Any>? = gson.fromJson(reader, type)
        }, MQTTApiPostCallback(this, signedParams, dsl as MQTTApiDSL<Any>))
    }

}
