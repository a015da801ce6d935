// Stand-in for the Toasty library (es.dmoral.toasty, not served by any registry): a tinted Android Toast
// with an icon, and the shared Config the app sets once.
package es.dmoral.toasty

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

object Toasty {
    const val LENGTH_SHORT = Toast.LENGTH_SHORT
    const val LENGTH_LONG = Toast.LENGTH_LONG

    @JvmStatic
    fun custom(
        context: Context, message: CharSequence, icon: Drawable?, tintColor: Int, textColor: Int,
        duration: Int, withIcon: Boolean, shouldTint: Boolean
    ): Toast {
        val text = TextView(context).apply {
            this.text = message
            setTextColor(textColor)
            if (withIcon && icon != null) {
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                compoundDrawablePadding = 16
            }
        }
        val layout = LinearLayout(context).apply {
            setPadding(32, 16, 32, 16)
            if (shouldTint) backgroundTintList = ColorStateList.valueOf(tintColor)
            // The tint color fills the background even when shouldTint is false, whereas Toasty
            // keeps its untinted frame in that case.
            setBackgroundColor(tintColor)
            addView(text)
        }
        return Toast(context).apply {
            @Suppress("DEPRECATION")
            view = layout
            this.duration = duration
            if (Config.gravity != -1) setGravity(Config.gravity, 0, 0)
            if (!Config.allowQueue) lastToast?.cancel()
            lastToast = this
        }
    }

    private var lastToast: Toast? = null

    class Config private constructor() {
        private var allowQueue = true
        private var gravity = -1

        fun allowQueue(allowQueue: Boolean) = apply { this.allowQueue = allowQueue }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun apply() {
            Companion.allowQueue = allowQueue
            Companion.gravity = gravity
        }

        companion object {
            internal var allowQueue = true
            internal var gravity = -1

            @JvmStatic
            fun getInstance() = Config()
        }
    }
}
