/*
 * Turns bitmaps into size-limited JPEG bytes and downloads images into memory. bmpToByteArray
 * searches for a JPEG quality that fits, encodes once more at that quality, then recycles the
 * source bitmap. downloadImage bridges an OkHttp callback into a suspend function that resumes
 * with the body bytes or null.
 */
package cn.com.brivirio.toolkit.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall

object BitmapUtils {

    /**
     *  bitmap转byte压缩指定大小
     */
    fun bmpToByteArray(bmpOrg: Bitmap?, maxBytes: Int?): ByteArray {
        var quality = 100
        // Lowers JPEG quality by 5 until the output fits maxBytes or quality reaches 0; from 100 that
        // is at most 21 attempts.
        while (true) {
            val os = ByteArrayOutputStream()
            bmpOrg!!.compress(Bitmap.CompressFormat.JPEG, quality, os)
            val res = os.toByteArray()
            try {
                os.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The checks run before the decrement, so quality ends as the first value whose output
            // fits. When nothing fits, quality ends at 0 and that oversized output is used anyway.
            if (res.size <= maxBytes!!) break
            if (quality <= 0) break
            quality -= 5   //策略：每次缩进5个百分点
        }

        // The chosen quality is encoded a second time here.
        val os = ByteArrayOutputStream()
        bmpOrg!!.compress(Bitmap.CompressFormat.JPEG, quality, os)
        val res = os.toByteArray()
        try {
            os.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // recycle frees the pixel memory, so the caller's bitmap must not be drawn or reused after
        // this call.
        bmpOrg.recycle()
        return res
    }


    /**
     *  协程文件get请求下载到byte数组
     */
    suspend fun downloadImage(url: String?): ByteArray? = suspendCancellableCoroutine { continuation ->
        if (url == null || !TextExUtils.run { url.isNotNullOrEmpty() }) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        // Enqueue runs the call on OkHttp's dispatcher; each branch below resumes the continuation
        // exactly once.
        RealCall(client, request, false).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resume(null)
            }
            override fun onResponse(call: Call, response: Response) {
                var bytes: ByteArray? = null
                if (response.isSuccessful) {
                    try {
                    response.body?.let {
                        val contentLength = it.contentLength()
                        // A length over Int.MAX_VALUE is refused. A length of -1 means unknown, so
                        // the mismatch check below is skipped.
                        if (contentLength > Int.MAX_VALUE) {
                            throw IOException("$contentLength" + "Cannot buffer entire body for content length: ")
                        }
                        bytes = it.source().use { its -> its.readByteArray() }
                        val byteArray = bytes!!.size
                        if (contentLength != -1L && contentLength != byteArray.toLong()) {
                            throw IOException(
                                "Content-Length ($contentLength) and stream length ($byteArray) disagree"
                            )
                        }
                    }
                    } catch (e: IOException) {
                        // Any IOException, including the two size checks, becomes a null result
                        // instead of reaching the caller.
                        bytes = null
                    }
                    continuation.resume(bytes)
                } else {
                    // A non-2xx status also resumes with null.
                    continuation.resume(null)
                }
            }
        })
    }
}
