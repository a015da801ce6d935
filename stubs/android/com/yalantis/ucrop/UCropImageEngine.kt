// Stand-in for uCrop as PictureSelector's fork names it (not served by any registry): the image loader the cropper asks for its pictures.
package com.yalantis.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.interfaces.OnCallbackListener

interface UCropImageEngine {
    fun loadImage(context: Context?, url: String?, imageView: ImageView?)

    /** Loads [url] at most [maxWidth] x [maxHeight] and answers [call], with null when that fails. */
    fun loadImage(context: Context?, url: Uri?, maxWidth: Int, maxHeight: Int, call: OnCallbackListener<Bitmap>?)
}
