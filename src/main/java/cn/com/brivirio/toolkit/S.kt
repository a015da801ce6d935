/*
 * Central logging and toast helper. Messages go to logcat under the tag opop and, through a lazily
 * created SLF4J logger on a background coroutine, to that logger as well; e logs at error level
 * and also writes to the logger. Toasts are Toasty custom toasts, and doubleClick implements
 * press-twice-to-exit with a remembered timestamp.
 */
package cn.com.brivirio.toolkit

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.view.KeyEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import cn.com.brivirio.toolkit.utils.AppManager
import es.dmoral.toasty.Toasty
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 日志打印工具
 */
object S {
    /**
     * Only gates the logcat copy in innerLog; the logger copy is written regardless.
     */
    private const val DEBUG = true
    private var logger: Logger? = null

    fun log(s: String) {
        innerLog(s)
    }

    fun log(tag: String, s: String?) {
        // A null s prints as null, e.g. log("Net", null) writes "Net, null".
        innerLog("$tag, $s")
    }

    fun log(obj: Any, s: String?) {
        innerLog(obj.javaClass.simpleName + ", " + s)
    }

    fun i(s: String) {
        innerLog(s)
    }

    fun e(s: String) {
        Log.e("opop", s)
        log2File(s)
    }

    /** The pieces are joined with no separator. */
    fun d(vararg pieces: Any?) {
        innerLog(pieces.joinToString(""))
    }


    /**
     * Exceptions from scheduling the logger write are swallowed so logging never throws to the
     * caller.
     */
    fun innerLog(serializable: Serializable) {
        if (DEBUG) {
            Log.d("opop", serializable.toString())
        }
        try {
            log2File(serializable)
        } catch (e: Exception) {
        }
    }

    fun log2File(s: Serializable) {
        // Each call launches its own GlobalScope coroutine, so logger writes are asynchronous and
        // their order is not guaranteed.
        GlobalScope.launch {
            // The logger is created on first use; if creation throws, a hint is printed and the
            // next call tries again.
            if (logger == null) {
                try {
                    logger = LoggerFactory.getLogger("opop")
                } catch (e: Exception) {
                    Log.d("opop", "TwhLogger Init Error,请检查是否在 Application onCreate 首行进行 TwhLogger.init(application) 初始化")
                }
            }
            logger?.info(s.toString())
        }
    }

    /**
     * Time of the last warning press in milliseconds; it starts at 0, so the first press always
     * shows the warning.
     */
    private var exitTime: Long = 0
    fun doubleClick(context: Context,event : KeyEvent?) {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms warns and stores 10000; a press at 11500 is 1500 ms
            // later, within 2000, so the app exits; a press at 12500 would warn again instead.
            if (System.currentTimeMillis() - exitTime > 2000) {
                toastWarning(context, context.getString(R.string.double_click_to_exit))
                exitTime = System.currentTimeMillis()
            } else {
                try {
                    // Finishes activities before asking the system to restart the package; any
                    // failure is only printed.
                    AppManager.instance.finishAllActivity(true)
                    (context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).restartPackage(
                        context.packageName
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Toasty.custom arguments after the message are the icon, background tint, text color,
     * duration, and flags to show and tint the icon; the other three toasts differ only in icon
     * and tint.
     */
    fun toastError(context: Context, msg: String) {
        Toasty.custom(
            context,
            msg,
            AppCompatResources.getDrawable(
                context,
                es.dmoral.toasty.R.drawable.ic_clear_white_24dp
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.errorColor
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.defaultTextColor
            ),
            Toasty.LENGTH_SHORT,
            true,
            true
        ).show()
    }

    fun toastInfo(context: Context, msg: String) {
        Toasty.custom(
            context,
            msg,
            AppCompatResources.getDrawable(
                context,
                es.dmoral.toasty.R.drawable.ic_info_outline_white_24dp
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.infoColor
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.defaultTextColor
            ),
            Toasty.LENGTH_SHORT,
            true,
            true
        ).show()
    }

    fun toastSuccess(context: Context, msg: String) {
        Toasty.custom(
            context,
            msg,
            AppCompatResources.getDrawable(
                context,
                es.dmoral.toasty.R.drawable.ic_check_white_24dp
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.successColor
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.defaultTextColor
            ),
            Toasty.LENGTH_SHORT,
            true,
            true
        ).show()
    }

    fun toastWarning(context: Context, msg: String) {
        Toasty.custom(
            context,
            msg,
            AppCompatResources.getDrawable(
                context,
                es.dmoral.toasty.R.drawable.ic_error_outline_white_24dp
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.warningColor
            ),
            ContextCompat.getColor(
                context,
                es.dmoral.toasty.R.color.defaultTextColor
            ),
            Toasty.LENGTH_SHORT,
            true,
            true
        ).show()
    }

}
