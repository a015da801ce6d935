/*
 * Supplies image-picker engines built on Glide, Luban and uCrop. UCropEngine loads images for
 * cropping, either as a sized Bitmap handed to a callback or straight into an ImageView.
 * CompressEngine passes the picked Uris to Luban and reports each file's result through a
 * key/value callback. UCropOptions is one shared crop configuration, and neither engine keeps
 * state between calls.
 */
package cn.com.brivirio.twhmeeting.ui.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

import java.io.File

object SelectorEngine {

    object UCropEngine : UCropImageEngine {
        /**
         * Decodes at width by height and delivers the Bitmap, or null if loading fails; a null
         * context fails at the !! before any request is made.
         */
        override fun loadImage(context: Context?, url: Uri?, width: Int, height: Int, call: OnCallbackListener<Bitmap>?) {
            Glide.with(context!!)
                .asBitmap()
                .override(width, height)
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                        call?.onCall(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        call?.onCall(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }

        /**
         * A null context or view makes this a no-op.
         */
        override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
            if (context == null || imageView == null) return
            Glide.with(context)
                .load(url)
                .into(imageView)
        }
    }

    object CompressEngine : CompressFileEngine {
        /**
         * For each result Luban reports, the key is passed back with the compressed file's
         * absolute path, or with null on error.
         */
        override fun onStartCompress(context: Context?, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
            Luban.with(context)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(key: String?, file: File?) {
                        call?.onCallback(key, file?.absolutePath)
                    }

                    override fun onError(key: String?, e: Throwable?) {
                        call?.onCallback(key, null)
                    }
                })
                .ignoreBy(100)
                .load(source)
                .launch()
        }
    }

    @JvmField
    val UCropOptions = UCrop.Options().apply {
        setCompressionQuality(85)
        setMaxSize(512, 512)
        withAspectRatio(1f, 1f)
    }
}
