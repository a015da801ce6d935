/*
 * Makes a QR code bitmap from a string with CodeUtils and hands it synchronously to the callback.
 */
package cn.com.brivirio.toolkit.utils

import android.graphics.Bitmap
import com.king.zxing.util.CodeUtils

object QrCode {
    fun qrcode(qrStr: String, size: Int, callback: (Bitmap) -> Unit) {
        val qrcode = CodeUtils.createQRCode(qrStr, size)
        callback(qrcode)
    }

}
