/*
 * Implements the room kit entry point: it holds the auth, room and message-channel services, runs
 * initialization through an atomic state value, and resolves the locale used for request headers
 * and localized resources. initialize claims the initializing state, picks a server config from
 * the options, an asset file or a remote fetch, and hands it to initializeWithServerConfig. That
 * method initializes the IM repository. On success it moves the state to success, stores the
 * options and notifies InitializeAwareService instances; on error it returns the state to initial.
 * Creating an instance sets SDKContext.current to it.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.XKitUtils
import com.netease.yunxin.kit.common.utils.toIntOrDefault
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.InitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.ServerConfig
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcUtils
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.TimeSource

internal class RoomKitImpl : CoroutineRunner(), NERoomKit, SDKContext {

    companion object {
        const val TAG = "RoomKit"
        private const val VERSION_NAME = "1.14.0"
        /**
         * The state moves 0 → 1 → 2 on success and 1 → 0 on failure; a repeated initialize can
         * also move it from 2 back to 1.
         */
        private const val STATE_INITIAL = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_SUCCESS = 2
    }

    /**
     * Counts successful initializations: it is incremented only in the IM success callback, so 0
     * means no initialize has succeeded yet.
     */
    private val initializeIndex = AtomicInteger(0)
    /**
     * Used only to log the elapsed time once initialization succeeds.
     */
    private var initializeStartTimestamp = 0L
    /**
     * Null or AUTOMATIC both mean the system locale decides; see getAcceptLocale.
     */
    var userSetLanguage: NERoomLanguage? = null

    override lateinit var context: Context
    override lateinit var options: NERoomKitOptions
    override val authorizationProvider = object : AuthorizationProvider {

        // The lambda reads options when it is called, and options is lateinit and assigned only
        // after a successful initialize, so calling it earlier throws.
        override val appKeyProvider: AppKeyProvider = AppKeyProvider { options.appKey }

        override val userTokenHeadersProvider: UserTokenHeadersProvider
            get() = authService as UserTokenHeadersProvider
    }
    /**
     * Each service is built once, when this object is constructed, and shares
     * authorizationProvider; lookups must use the exact API interface class as the key.
     */
    private val serviceRegistry: Map<Class<out NEBaseService>, Any> = mapOf(
        NEAuthService::class.java to AuthServiceImpl(authorizationProvider),
        NERoomService::class.java to RoomServiceImpl(authorizationProvider),
        NEMessageChannelService::class.java to MessageChannelServiceImpl(authorizationProvider)
    )

    /**
     * The lazy delegate builds the version bundle on first access and reuses it afterwards.
     */
    override val sdkVersions by lazy {
        NESDKVersions(
            imVersion = IMRepository.version,
            rtcVersion = RTCRepository.version,
            whiteboardVersion = "3.7.5",
            roomKitVersion = VERSION_NAME
        )
    }

    override val deviceId: String by lazy { DeviceId.value }
    override val acceptLanguage: String
        get() = getAcceptLocale().toLanguageTag()

    private val state = AtomicInteger(STATE_INITIAL)

    init {
        SDKContext.current = this
    }

    /**
     * For example, with no user choice and a system language of "fr", this returns the first
     * NERoomLanguage whose locale language is "fr", or ENGLISH if there is none.
     */
    private fun getAcceptLocale(): Locale {
        val locale = userSetLanguage?.takeUnless { it == NERoomLanguage.AUTOMATIC }
            ?: run {
                val language = Locale.getDefault().language
                NERoomLanguage.values().find { language == it.locale.language }
                    ?: NERoomLanguage.ENGLISH
            }
        return locale.locale
    }

    override val authService: NEAuthService
        get() = getService(NEAuthService::class.java)

    @get:SuppressLint("AppBundleLocaleChanges")
    override val localizationContext: Context
        get() {
            // Works on a copy of the configuration, so the application's own resources keep their
            // locale; each read builds a new context.
            val config = Configuration(context.resources.configuration)
            config.setLocale(getAcceptLocale())
            return context.createConfigurationContext(config)
        }

    override val messageChannelService: NEMessageChannelService
        get() = getService(NEMessageChannelService::class.java)

    override val roomService: NERoomService
        get() = getService(NERoomService::class.java)

    override val globalEventListeners: ListenerRegistry<NEGlobalEventListener> =
        ListenerRegistry()

    override fun <T : NEBaseService> getService(type: Class<T>): T {
        return serviceRegistry[type] as T
    }

    override val isInitialized: Boolean
        get() = state.get() == STATE_SUCCESS

    override fun initialize(
        context: Context,
        options: NERoomKitOptions,
        callback: NECallback<Unit>
    ) {
        // The index is read before the state checks: any value above 0 means an earlier initialize
        // has already succeeded.
        val index = initializeIndex.get()
        initializeStartTimestamp = SystemClock.elapsedRealtime()
        XKitUtils.init(context.applicationContext)
        RoomLog.i(TAG, "initialize: state=${state.get()}, index=$index")
        // Re-initializing after a success is refused while a user is still logged in.
        if (index > 0 && getService(NEAuthService::class.java).isLoggedIn()) {
            callback.onResult(
                -1,
                "Illegal state: SDK has logged in",
                Unit
            )
            return
        }
        // Exactly one caller can win the move into the initializing state, from either initial or
        // success; while another initialize is running, both compareAndSet calls fail.
        if (!state.compareAndSet(STATE_INITIAL, STATE_INITIALIZING) &&
            !state.compareAndSet(STATE_SUCCESS, STATE_INITIALIZING)
        ) {
            callback.onResult(-1, "SDK is initializing", Unit)
            return
        }
        // Only the application context is kept, so an Activity passed in is not retained.
        this@RoomKitImpl.context = context.applicationContext
        ContextRegistry.context = this@RoomKitImpl.context

        launch {
            var remoteFetch = false
            var serverConfig: NEServerConfig? = null

            // Precedence: an explicit serverConfig, then the xkit_server.config asset, then
            // serverUrl, then extras["serverUrl"]; only a non-empty serverUrl triggers the remote
            // fetch.
            val xkitServerConfig = when {
                options.serverConfig != null -> {
                    serverConfig = options.serverConfig
                    serverConfig?.roomKitServerConfig?.roomServer
                }

                options.useAssetServerConfig -> {
                    serverConfig = NEServerConfig.Factory
                        .fromJson(context.readAssetsFileAsString("xkit_server.config"))
                    serverConfig?.roomKitServerConfig?.roomServer
                }

                else -> {
                    // An explicit server URL means the server config has to be fetched remotely
                    remoteFetch = !options.serverUrl.isNullOrEmpty()
                    if (remoteFetch) {
                        options.serverUrl
                    } else {
                        options.extras["serverUrl"] as? String
                    }
                }
            }
            RoomLog.i(TAG, "sdk info: versions=$sdkVersions, server=$xkitServerConfig")

            // The selected room server is set on RepositoryCenter before any repository is created
            // below, including InitRepository for the remote fetch.
            RepositoryCenter.serverConfig = ServerConfig.selectServer(options.appKey, xkitServerConfig)

            if (!remoteFetch) {
                // In the else branch, serverConfig stays null here, so the IM repository gets no
                // IM server config.
                this@RoomKitImpl.initializeWithServerConfig(serverConfig, options, callback)
                return@launch
            }

            // A failed fetch is only logged; initialization continues with a null config instead
            // of reporting an error.
            val remoteServerConfig = runCatching {
                RepositoryCenter.of<InitRepository>(
                    ValuedAuthorizationProvider(options.appKey)
                ).fetchSkuEnv()
            }.onFailure {
                RoomLog.i(TAG, "fetch remote server config error, exception=$it")
            }.onSuccess {
                RoomLog.i(TAG, "fetch remote server config, result=$it")
            }.getOrNull()?.data

            this@RoomKitImpl.initializeWithServerConfig(remoteServerConfig, options, callback)
        }
    }

    private fun initializeWithServerConfig(
        xkitServerConfig: NEServerConfig?,
        options: NERoomKitOptions,
        callback: NECallback<in Unit>
    ) {
        RepositoryCenter.of<IMRepository>().initialize(
            context,
            options.reuseIM,
            xkitServerConfig?.imServerConfig,
            object : NECallback2<Unit>() {
                override fun onSuccess(data: Unit?) {
                    // The compareAndSet ensures only a callback that finds the state still at
                    // initializing completes the initialization and reports success.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_SUCCESS)) {
                        RoomLog.i(
                            TAG,
                            "initialize success, elapsed=${SystemClock.elapsedRealtime() - initializeStartTimestamp}ms"
                        )
                        // The stored options carry the resolved server config and their own
                        // HashMap of extras, so later changes to the caller's map do not reach
                        // this copy.
                        this@RoomKitImpl.options = options.copy(
                            serverConfig = xkitServerConfig,
                            extras = HashMap(options.extras)
                        )
                        // initial is true only for the first successful initialization, because
                        // getAndIncrement returns 0 only then.
                        val initial = initializeIndex.getAndIncrement() == 0
                        serviceRegistry.forEach { (_, service) ->
                            if (service is InitializeAwareService) {
                                service.onInitializeComplete(initial)
                            }
                        }
                        // The extra is parsed from a string; a missing or non-numeric value
                        // becomes -1.
                        RtcUtils.logLevel = (
                            (options.extras["rtcLogLevel"] as String?)
                                .toIntOrDefault(-1)
                        )
                        callback.successWith(Unit)
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    // Returning to the initial state lets a later initialize start again; after a
                    // failed re-initialize, isInitialized reports false.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_INITIAL)) {
                        RoomLog.e(TAG, "initialize failure")
                        callback.onResult(errorCode, errorMessage, Unit)
                    }
                }
            }
        )
    }

    /**
     * Returns null when the name is missing from the root asset listing or reading fails. Lines
     * are trimmed and joined with no separator, so a file holding "{" and "\"a\": 1}" on two lines
     * becomes "{\"a\": 1}".
     */
    fun Context.readAssetsFileAsString(name: String): String? {
        val startedMark = TimeSource.Monotonic.markNow()
        return runCatching {
            val hasFile = this@readAssetsFileAsString.assets
                .list("")!!.contains(name)
            if (!hasFile) {
                return@runCatching null
            }

            this@readAssetsFileAsString.assets
                .open(name)
                .bufferedReader()
                .useLines {
                    it.joinToString("") { line -> line.trim() }
                }
        }.onFailure {
            RoomLog.e(TAG, "readAssetsFileAsString exception: $name $it")
        }.apply {
            RoomLog.i(TAG, "readAssetsFileAsString success: $name ${startedMark.elapsedNow()}")
        }.getOrNull()
    }

    /**
     * Returns -1 when the SDK is not initialized or no user is logged in, and 0 otherwise,
     * including when the account has no rtcKey and nothing is uploaded.
     */
    override fun uploadLog(): Int {
        val roomKit = NERoomKit.getInstance()
        if (!roomKit.isInitialized) {
            RoomLog.e(TAG, "upload log failed,please init SDK first")
            return -1
        }

        if (!roomKit.authService.isLoggedIn()) {
            RoomLog.e(TAG, "upload log failed,please login first")
            return -1
        }
        val roomInfo = roomKit.getService(NEAuthService::class.java)
            .let { it as AuthServiceImpl }
            .accountInfo

        roomInfo?.rtcKey?.let {
            RoomLog.i(TAG, "uploadLog success")

            // The RTC repository is initialized with the account's rtcKey only for this upload and
            // released right after it.
            RTCRepository.getInstance(null).initialize(
                context,
                null,
                it,
                NERtcOption()
            )
            RTCRepository.getInstance(null).uploadLog()
            RTCRepository.getInstance(null).release(null)
        }

        return 0
    }

    override fun addGlobalEventListener(listener: NEGlobalEventListener) {
        globalEventListeners.addListener(listener)
    }

    override fun removeGlobalEventListener(listener: NEGlobalEventListener) {
        globalEventListeners.removeListener(listener)
    }

    override fun switchLanguage(language: NERoomLanguage): Int {
        RoomLog.i(TAG, "switch language: language=$language")
        // Nothing is reloaded here; the choice takes effect the next time acceptLanguage or
        // localizationContext is read.
        userSetLanguage = language
        return 0
    }
}
