// Stand-in for uCrop as PictureSelector's fork names it (not served by any registry): crops pictures to the options' aspect ratio and size, without a crop screen, and answers the picker's fragment as uCrop's activity would.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * start() loads each picture (through the image engine when one is set), cuts the largest centred
 * part of the wanted aspect ratio, scales it down to the maximum size and writes it as JPEG. One
 * picture goes to the destination; several go next to it, listed as JSON under the output extra.
 * The fragment then gets onActivityResult(requestCode, RESULT_OK, ...) with uCrop's result
 * extras, or RESULT_CROP_ERROR with the error.
 */
class UCrop private constructor(private val source: Uri, private val destination: Uri, private val sources: List<Uri>) {
    private var engine: UCropImageEngine? = null
    private var options = Options()

    class Options {
        internal var quality = 90
        internal var maxWidth = 0
        internal var maxHeight = 0
        internal var ratioX = 0f
        internal var ratioY = 0f

        fun setCompressionQuality(quality: Int) { this.quality = quality }
        fun setMaxSize(width: Int, height: Int) { maxWidth = width; maxHeight = height }
        fun withAspectRatio(x: Float, y: Float) { ratioX = x; ratioY = y }
    }

    fun setImageEngine(engine: UCropImageEngine?) = apply { this.engine = engine }

    fun withOptions(options: Options) = apply { this.options = options }

    fun start(activity: Activity, fragment: Fragment, requestCode: Int) {
        val outputs = if (sources.size <= 1) listOf(destination) else sources.indices.map { i ->
            val file = File(destination.path ?: "")
            Uri.fromFile(File(file.parentFile, "${file.nameWithoutExtension}_$i.jpg"))
        }
        val results = arrayOfNulls<Cut>(outputs.size)
        var pending = outputs.size
        (if (sources.size <= 1) listOf(source) else sources).forEachIndexed { i, uri ->
            load(activity, uri) { bitmap ->
                results[i] = try {
                    cut(activity, bitmap ?: throw IllegalStateException("cannot load $uri"), outputs[i])
                } catch (e: Exception) {
                    fragment.onActivityResult(requestCode, RESULT_CROP_ERROR, Intent().putExtra(EXTRA_ERROR, e))
                    pending = -1
                    return@load
                }
                if (--pending == 0) fragment.onActivityResult(requestCode, Activity.RESULT_OK, result(results.requireNoNulls()))
            }
        }
    }

    private class Cut(val uri: Uri, val width: Int, val height: Int, val ratio: Float, val x: Int, val y: Int)

    private fun load(context: Context, uri: Uri, done: (Bitmap?) -> Unit) {
        val size = maxOf(options.maxWidth, options.maxHeight).takeIf { it > 0 } ?: 2048
        val engine = engine
        if (engine != null) engine.loadImage(context, uri, size, size) { done(it) }
        else done(runCatching { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull())
    }

    private fun cut(context: Context, bitmap: Bitmap, output: Uri): Cut {
        var w = bitmap.width
        var h = bitmap.height
        if (options.ratioX > 0 && options.ratioY > 0) {
            val ratio = options.ratioX / options.ratioY
            if (w > h * ratio) w = (h * ratio).toInt() else h = (w / ratio).toInt()
        }
        val x = (bitmap.width - w) / 2
        val y = (bitmap.height - h) / 2
        var cropped = Bitmap.createBitmap(bitmap, x, y, w.coerceAtLeast(1), h.coerceAtLeast(1))
        val scale = minOf(
            if (options.maxWidth > 0) options.maxWidth.toFloat() / cropped.width else 1f,
            if (options.maxHeight > 0) options.maxHeight.toFloat() / cropped.height else 1f
        )
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(
                cropped, (cropped.width * scale).toInt().coerceAtLeast(1), (cropped.height * scale).toInt().coerceAtLeast(1), true
            )
        }
        val stream = if (output.scheme == "file" || output.scheme == null) File(output.path!!).outputStream()
        else context.contentResolver.openOutputStream(output) ?: throw IllegalStateException("cannot write $output")
        stream.use { cropped.compress(Bitmap.CompressFormat.JPEG, options.quality, it) }
        return Cut(output, cropped.width, cropped.height, cropped.width.toFloat() / cropped.height, x, y)
    }

    private fun result(cuts: Array<Cut>): Intent {
        val intent = Intent()
        if (cuts.size == 1) {
            val cut = cuts[0]
            return intent.putExtra(EXTRA_OUTPUT_URI, cut.uri)
                .putExtra("$PREFIX.ImageWidth", cut.width).putExtra("$PREFIX.ImageHeight", cut.height)
                .putExtra("$PREFIX.CropAspectRatio", cut.ratio)
                .putExtra("$PREFIX.OffsetX", cut.x).putExtra("$PREFIX.OffsetY", cut.y)
        }
        val list = JSONArray()
        cuts.forEach {
            list.put(
                JSONObject().put("outPutPath", it.uri.path).put("imageWidth", it.width).put("imageHeight", it.height)
                    .put("offsetX", it.x).put("offsetY", it.y).put("aspectRatio", it.ratio.toDouble())
            )
        }
        return intent.putExtra(EXTRA_OUTPUT_URI, list.toString())
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_CROP_ERROR = 96
        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ERROR = "$PREFIX.Error"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination, listOf(source))

        /** Crops every picture of [sources] (paths or URIs). */
        @JvmStatic
        fun of(source: Uri, destination: Uri, sources: List<String?>) = UCrop(source, destination,
            sources.filterNotNull().map { if (it.contains("://")) Uri.parse(it) else Uri.fromFile(File(it)) })
    }
}
