/*
 * Runs process-wide startup in a fixed order: crash handler, logback file logging into the
 * business log directory, XLog, Toasty, network observer and MMKV. After that come the SDK context
 * and MQTT, which need saved privacy consent, then the subclass hooks initAppConfig and
 * initAppPlatformType, then AppConfig and the WeChat API object. MMKV must be initialized before
 * the consent flag is read. Subclasses supply only the two abstract hooks. The memory callbacks
 * are final and forward to Glide.
 */
package cn.com.brivirio.twhmeeting.base

import android.app.Application
import android.view.Gravity
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.encoder.Encoder
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.TwhEngineCallback
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.toolkit.log.TwhLogger
import cn.com.brivirio.toolkit.net.connection.NetworkObserver
import cn.com.brivirio.toolkit.utils.ContextUtils
import cn.com.brivirio.toolkit.utils.CrashHandler
import cn.com.brivirio.twhmeeting.base.config.AppConfig
import cn.com.brivirio.twhmeeting.mqtt.MqttKit
import com.bumptech.glide.Glide
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import es.dmoral.toasty.Toasty
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * desc   : 应用基类，注意请不要在这个类中添加其他业务代码，有关初始化的代码请通过抽象方法的形式交给子类完成
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        //========================= 日志系统相关【开始】 ========================
        // 注册全局崩溃处理器
        if (CrashHandler.INSTANCE == null) {
            // Double-checked creation under syncRoot, so concurrent callers still end up sharing
            // one CrashHandler instance.
            synchronized(CrashHandler.syncRoot) {
                if (CrashHandler.INSTANCE == null) {
                    CrashHandler.INSTANCE = CrashHandler()
                }
            }
        }
        CrashHandler.INSTANCE!!.let {
            // The previous default handler is stored on the instance before it is replaced, so it
            // stays reachable from mDefaultHandler.
            it.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(it)
        }

        //域内日志默认TWH_BUSINESS输出
        val businessLogsDirStr: String = TwhLogger.getTwhBusinessLogFilePath(this) + File.separator
        val businessLogsDir = File(businessLogsDirStr).apply {
            // Only the last path level is created, and the boolean result of mkdir is not checked.
            if (!exists()) mkdir()
        }

        val businessLogsDirPath = businessLogsDir.absolutePath

        S.log(TwhLogger, TwhLogger.LOGS_NAME + " DIR = $businessLogsDirPath")

        //初始化LoggerFactory为我们的LoggerContext
        try {
            //获取 LoggerContext
            val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
            //重置上下文
            loggerContext.reset()
            //1.创建文件输出器
            val fileAppender = RollingFileAppender<ILoggingEvent>()
            //2.配置输出器
            fileAppender.isAppend = true
            fileAppender.context = loggerContext
            // 配置滚动策略（每天一个日志文件）
            val rollingPolicy = TimeBasedRollingPolicy<ILoggingEvent>()
            // The directory string already ends with a separator; %d becomes the day as yyyyMMdd,
            // and %i is the index within that day, starting at 0.
            rollingPolicy.fileNamePattern = "$businessLogsDirStr${TwhLogger.LOGS_PREFIX}_%d{yyyyMMdd}_%i.log"

            val maxTotalSizeCap = FileSize.valueOf("1gb")
            // Archived files are deleted oldest first once their total passes 1 GB or they are
            // older than 30 days.
            rollingPolicy.setTotalSizeCap(maxTotalSizeCap)
            // 保留30天的日志历史
            rollingPolicy.maxHistory = 30

            // 设置上级节点
            rollingPolicy.setParent(fileAppender)
            rollingPolicy.context = loggerContext
            // The size-and-time trigger rolls to a new file when the day changes or the current
            // file passes 5 MB, and it bumps %i on each size roll.
            val fnnp = SizeAndTimeBasedFNATP<ILoggingEvent>()
            val maxFileSize = FileSize.valueOf("5mb")
            fnnp.setMaxFileSize(maxFileSize)
            fnnp.context = loggerContext
            fnnp.setTimeBasedRollingPolicy(rollingPolicy)

            rollingPolicy.timeBasedFileNamingAndTriggeringPolicy = fnnp

            rollingPolicy.start()
            fnnp.start()

            fileAppender.rollingPolicy = rollingPolicy
            // One policy object acts as both rolling and triggering policy, delegating the roll
            // decision to the FNATP above.
            fileAppender.triggeringPolicy = rollingPolicy

            // Each line holds a timestamp, the fixed TwhLogger name and the message.
            val fileLogEncoder: Encoder<ILoggingEvent> = PatternLayoutEncoder()
            (fileLogEncoder as PatternLayoutEncoder).pattern = "%d{yyyy-MM-dd HH:mm:ss} - ${TwhLogger.LOGS_NAME}: %msg%n"
            fileLogEncoder.context = loggerContext
            fileLogEncoder.start()
            fileAppender.encoder = fileLogEncoder

            fileAppender.start()
            //获取根记录器的引用
            val root: ch.qos.logback.classic.Logger = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger
            // TRACE lets events of every level reach the file appender.
            root.level = Level.TRACE
            root.addAppender(fileAppender)
            val startLogInfo: String = "启动了"
            S.log(TwhLogger, startLogInfo)
        } catch (ex: Exception) {
            // Any setup failure is logged and swallowed, so startup continues without the logback
            // file output.
            val exInfoLog = ex.message.toString()
            S.log("TwhLogger", exInfoLog)
            ex.printStackTrace()
        }

        //=========================== 日志系统相关【结束】 ==========================
        ContextUtils.init(applicationContext as android.app.Application)

        // 初始化日志打印
        val config: LogConfiguration? = LogConfiguration.Builder()
            .logLevel(LogLevel.NONE) // 指定日志级别，低于该级别的日志将不会被打印
            .build()

        // The crash log goes to cacheDir under one fixed file name and is never backed up; the
        // clean strategy targets files last modified more than 600000 ms (10 minutes) ago.
        val localPath: String = cacheDir.absolutePath
        val printers: Array<Printer?> = arrayOf<Printer?>(
            FilePrinter // 打印日志到文件系统
            .Builder(localPath) // 指定保存日志文件的路径
                .fileNameGenerator(ChangelessFileNameGenerator("twh_meeting_crash_log")) // 指定日志文件名生成器，默认为 ChangelessFileNameGenerator("log")
                .backupStrategy(NeverBackupStrategy()) // 指定日志文件备份策略，默认为 FileSizeBackupStrategy(1024 * 1024)
                .cleanStrategy(FileLastModifiedCleanStrategy(10 * 60 * 1000)) // 指定日志文件清除策略
                .flattener(ClassicFlattener()) // 指定日志平铺器
                .build() // 初始化各项参数，创建 FilePrinter 对象
        )

        // 初始化 XLog
        XLog.init(config, *printers!!)

        //初始化土司组建
        Toasty.Config.getInstance()
            .allowQueue(false)
            .setGravity(Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL)
            .apply()

        // 判断网络变化
        NetworkObserver(this, TwhEngineCallback(this))

        //初始化MMKV
        MMKV.initialize(this)

        //打印MMKV存储地址
        val kv = MMKV.defaultMMKV()
        S.log("mmkv root dir: ${MMKV.getRootDir()}")

        // Without saved consent, TwhMeeting.APP_CONTEXT is not set here and MQTT is not
        // initialized during this startup.
        if (kv.decodeBool("key_agree_privacy",false)) {
            // SDK的初始化
            TwhMeeting.APP_CONTEXT = this
            //初始化MQTT
            MqttKit.init(this)
        }

        //初始化子类实现[需要在TwhMeeting.APP_CONTEXT = this之后执行]
        initAppConfig()

        //初始化AppConfig
        val appPlatformType = initAppPlatformType()
        // The platform type comes from the subclass hook, so each subclass decides the AppConfig
        // mode.
        AppConfig.init(appPlatformType)

        //初始化分享配置
        api = WXAPIFactory.createWXAPI(
            this, when (appPlatformType) {
                // Mobile and any unlisted type share one id, while both HD variants share the
                // other.
                AppPlatformType.APP_PLATFORM_TYPE_MOBILE -> "YOUR_WECHAT_APP_ID"
                AppPlatformType.APP_PLATFORM_TYPE_HD, AppPlatformType.APP_PLATFORM_TYPE_HD_CVTE -> "YOUR_WECHAT_HD_APP_ID"
                else -> "YOUR_WECHAT_APP_ID"
            }, true
        )
    }

    /**
     * Final, so subclasses cannot drop the forwarding that lets Glide release its memory caches.
     */
    final override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).onLowMemory()
    }

    final override fun onTerminate() {
        super.onTerminate()
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the same trim level on, so Glide trims its caches to match the system's request.
        Glide.get(this).onTrimMemory(level)
    }

    /**
     * 微信API
     */
    companion object {
        /**
         * Assigned at the end of onCreate, and App.wxApi reads it.
         */
        public var api: IWXAPI? = null
    }

    /**
     * 初始化应用配置
     */
    abstract fun initAppConfig()

    /**
     * 初始化应用平台类型
     */
    abstract fun initAppPlatformType(): AppPlatformType

}
