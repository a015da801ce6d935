/*
 * Sends debug messages to Logcat and, from a GlobalScope coroutine, to an SLF4J logger looked up
 * on first use, and posts events to the default EventBus. Both log forms prefix the text with the
 * object's simple class name before calling innerLog.
 */
package com.pelritra.mqttkit.utils

import android.util.Log
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 内部日志框架
 * @see TwhLogger
 */
object MQTTSys {

    /**
     * SLF4J Singleton Logger
     */
    @JvmField
    var logger: Logger? = null

    /**
     * 是否开启Debug
     */
    @JvmField
    val DEBUG = true

    /**
     * 普通日志
     * @param serializable 可以传序列化的任何对象
     */
    @JvmStatic
    fun innerLog(serializable: Serializable) {
        if (DEBUG) Log.d("opop", "$serializable")
        try {
            log2File(serializable)
        } catch (_: Exception) {
        }
    }

    /**
     * 协程实现异步保存日志
     */
    private fun log2File(s: Serializable) {
        GlobalScope.launch {
            // The lookup runs inside the coroutine; if it throws, logger stays null and the next
            // message tries the lookup again.
            if (logger == null) {
                try {
                    logger = LoggerFactory.getLogger("opop")
                } catch (e: Exception) {
                    Log.d("opop", "TwhLogger Init Error," +
                            "请检查是否在 Application onCreate 首行进行 TwhLogger.init(application) 初始化")
                }
            }
            logger?.info(s.toString())
        }
    }

    /**
     * 普通日志
     * @param obj Any
     * @param desp String? 描述
     */
    @JvmStatic
    fun log(obj: Any, desp: String?) {
        // For an instance of class Foo and desp "connected", the message is "Foo, connected"; a
        // null desp appears as "null".
        innerLog("${obj.javaClass.simpleName}, $desp")
    }

    /**
     * 普通日志, 以接收者的类名开头
     */
    @JvmName("logOf")
    fun Any.log(desp: String?) = log(this, desp)

    /**
     * 发送给总线
     */
    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)
}
