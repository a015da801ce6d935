/*
 * Wraps the NIM IM SDK behind the IMRepository interface. It initializes the SDK or reuses a
 * session the host app already owns, logs in and out, joins and leaves chatrooms, sends text,
 * image and file messages, downloads attachments, and relays SDK events to registered listeners. A
 * successful login registers the SDK observers through setupObservers(true), and logout
 * unregisters them. Incoming chatroom messages are kept only for rooms in joinedChatroomIds, then
 * converted and delivered grouped by room. Outgoing messages sent with a caller key are tracked in
 * key2Uuid and uuid2Msg while in flight, so attachment progress is reported under that key rather
 * than the SDK uuid.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File

/**
 * Keeps listener, room and message-tracking state per instance, while the SDK-initialized flag
 * lives in the companion object and is shared by every instance.
 */
class IMRepositoryV1 : IMRepository {

    /**
     * Set by initialize; when true, login checks the existing SDK session instead of calling
     * AuthService, and logout leaves that session alone.
     */
    private var reuseIM = false

    /**
     * Resolved on first use rather than at construction, so creating the repository does not touch
     * NIMClient services.
     */
    private val authService: AuthService by lazy {
        NIMClient.getService(AuthService::class.java)
    }

    private val chatRoomService: ChatRoomService by lazy {
        NIMClient.getService(ChatRoomService::class.java)
    }

    /**
     * A HashSet, so adding the same listener twice has no effect; dispatch iterates a toList
     * snapshot, so a listener may remove itself while being notified.
     */
    private val authListeners = HashSet<IMAuthListener>()

    private val chatroomMessageListeners =
        ListenerRegistry<IMChatroomMessageListener>()

    /**
     * A room id is added only after enterChatRoom succeeds and is removed in leaveChatroom; the
     * message and status observers drop events for rooms not in this set.
     */
    private val joinedChatroomIds = mutableSetOf<String>()

    /**
     * A single slot: each observePassThroughData call replaces the previous action, and null stops
     * delivery.
     */
    private var passThroughAction: ((String) -> Unit)? = null

    /**
     * Reverse lookup from SDK uuid to caller key by scanning key2Uuid; e.g. with "k1" mapped to
     * "u9", looking up "u9" gives "k1". A uuid missing from uuid2Msg gives null, and so does a
     * received message stored there without a key.
     */
    private fun getMsgKeyFromMsgUuid(uuid: String): String? {
        return if (uuid2Msg.containsKey(uuid)) {
            key2Uuid.entries.mapNotNull { if (it.value == uuid) it.key else null }
                .firstOrNull()
        } else {
            null
        }
    }

    /**
     * Add msg and generate key2Uuid
     * @param key the key of the message
     * @param message the NIMMessage
     */
    private fun addMessage(key: String, message: IMMessage) {
        uuid2Msg[message.uuid] = message
        // Reusing a key overwrites its uuid; because the map keeps insertion order, the scan in
        // getMsgKeyFromMsgUuid returns the earliest key mapped to a uuid.
        key2Uuid[key] = message.uuid
    }

    /**
     * Clears both directions of the tracking; removeWhen drops every key that points at the uuid,
     * not only the first.
     */
    private fun removeMessage(uuid: String) {
        uuid2Msg.remove(uuid)
        key2Uuid.removeWhen { _, value ->
            value == uuid
        }
    }

    /**
     * Caller-supplied message key to SDK message uuid, filled only while a keyed send is in
     * flight.
     */
    private val key2Uuid = LinkedHashMap<String, String>()
    /**
     * Messages that downloadAttachment can find: keyed outgoing messages until their send
     * completes, plus received file and image messages cached by convertChatroomMessage.
     */
    private val uuid2Msg = LinkedHashMap<String, IMMessage>()
    /**
     * In-flight download futures by message uuid, so cancelDownloadAttachment can abort them; each
     * completion callback removes its entry.
     */
    private val downloadAttachmentJobs = LinkedHashMap<String, AbortableFuture<*>>()

    /**
     * Without reuse, logs in through AuthService and registers observers only on success. With
     * reuse, no login is sent, and the existing SDK session must already be logged in as the same
     * account.
     */
    override fun login(account: String, token: String, appKey: String, callback: NECallback<Unit>) {
        if (!reuseIM) {
            val loginInfo = LoginInfo(account, token, appKey)
            authService.login(loginInfo)
                .setCallback(object : RequestCallback<LoginInfo> {
                    override fun onSuccess(param: LoginInfo?) {
                        // The caller is told of success before the observers are registered.
                        callback.successWith(Unit)
                        setupObservers(true)
                    }

                    override fun onFailed(code: Int) {
                        RoomLog.e(TAG, "login failure $code")
                        callback.onResult(code)
                    }

                    override fun onException(exception: Throwable?) {
                        RoomLog.i(TAG, "login exception ${exception?.message}")
                        callback.onResult(-1, "login exception ${exception?.message}")
                    }
                })
        } else {
            if (NIMClient.getStatus() == StatusCode.LOGINED) {
                // Builds a throwaway message only to read its fromAccount, which is taken as the
                // account of the current SDK session.
                val message = MessageBuilder.createTextMessage(
                    "", SessionTypeEnum.None,
                    ""
                )
                if (account != message.fromAccount) {
                    // Fails when the reused session belongs to another account; observers are not
                    // registered in that case.
                    callback.onResult(
                        100005,
                        "reuse IM, but IM account not match"
                    )
                } else {
                    callback.successWith(Unit)
                    setupObservers(true)
                }
            } else {
                // Fails when reuse is requested but the SDK is not logged in.
                callback.onResult(100004, "reuse IM, but IM not login")
            }
        }
    }

    /**
     * In reuse mode the SDK session belongs to the host, so only this repository's observers are
     * removed.
     */
    override fun logout() {
        if (!reuseIM) {
            authService.logout()
        }
        setupObservers(false)
    }

    override fun addAuthListener(listener: IMAuthListener) {
        authListeners.add(listener)
    }

    override fun removeAuthListener(listener: IMAuthListener) {
        authListeners.remove(listener)
    }

    override fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.addListener(listener)
    }

    override fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.removeListener(listener)
    }

    /**
     * Works only for uuids present in uuid2Msg. Every value stored there comes from a
     * ChatRoomMessage, which the cast depends on. A null future from the SDK falls through to the
     * final attachment-error result.
     */
    override fun downloadAttachment(
        messageUuid: String,
        thumb: Boolean,
        callback: NECallback<Unit>?
    ) {
        val message = uuid2Msg[messageUuid]
        if (message == null) {
            callback?.onResult(-1, "Message not exists")
            return
        } else {
            val downloadAttachmentJob =
                chatRoomService.downloadAttachment(message as ChatRoomMessage, thumb)
            if (downloadAttachmentJob != null) {
                // Stored before setCallback so a cancel issued right away can still find the job;
                // a second download of the same uuid replaces the stored future.
                downloadAttachmentJobs[messageUuid] = downloadAttachmentJob
                downloadAttachmentJob.setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        RoomLog.d(TAG, "Download attachment success")
                        downloadAttachmentJobs.remove(messageUuid)
                        callback?.onResult(0, "Success")
                    }

                    override fun onFailed(code: Int) {
                        RoomLog.e(TAG, "Download attachment failed, code:$code")
                        downloadAttachmentJobs.remove(messageUuid)
                        callback?.onResult(code, "Download attachment failed")
                    }

                    override fun onException(exception: Throwable?) {
                        RoomLog.e(TAG, "Download attachment exception: $exception")
                        downloadAttachmentJobs.remove(messageUuid)
                        callback?.onResult(
                            -1,
                            "Download attachment exception: ${exception?.message}"
                        )
                    }
                })
                // Returns so the generic attachment-error result below is reached only when no job
                // was created.
                return
            }
        }
        callback?.onResult(-1, "Message attachment error")
    }

    /**
     * Aborts and reports success at once; the map entry is not removed here, only by the download
     * callbacks.
     */
    override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        val downloadAttachmentJob = downloadAttachmentJobs[messageUuid]
        if (downloadAttachmentJob != null) {
            downloadAttachmentJob.abort()
            callback?.successWith(Unit)
            return
        }
        callback?.onResult(-1, "Download job not exists")
    }

    override fun observePassThroughData(passThroughAction: ((String) -> Unit)?) {
        this.passThroughAction = passThroughAction
    }

    /**
     * reuseIM is recorded before any early return, so even a repeated call updates the login and
     * logout mode. Because hasInitialized is shared through the companion object, a second
     * instance skips SDK setup entirely.
     */
    override fun initialize(
        context: Context,
        reuseIM: Boolean,
        config: NEIMServerConfig?,
        callback: NECallback<Unit>
    ) {
        this.reuseIM = reuseIM
        if (hasInitialized) {
            // IM init before.
            callback.successWith(Unit)
            return
        }

        // With reuse the host app owns SDK configuration, so nothing is configured here and
        // hasInitialized stays false.
        if (reuseIM) {
            callback.successWith(Unit)
            return
        }

        val options = SDKOptions()
        options.sdkStorageRootPath = RoomLog.getNimSDKRootPath(context)
        options.serverConfig = normalizeToServerAddresses(config)
        options.disableAwake = true
        // The custom login tag is a JSON object with a single "deviceId" field taken from
        // DeviceId.value.
        options.loginCustomTag = Gson().toJson(mapOf("deviceId" to DeviceId.value))
        NIMClient.config(context, null, options)

        // Only the main process starts the SDK and waits for its init result; any other process
        // reports success right after NIMClient.config.
        if (isMainProcess(context)) {
            NIMClient.initSDK()
            val sdkLifecycleObserver = NIMClient.getService(SdkLifecycleObserver::class.java)
            val observer = object : Observer<Boolean> {
                override fun onEvent(param: Boolean?) {
                    // Unregisters itself on the first event, so the callback fires once; a null
                    // result counts as failure, giving code -1 and leaving hasInitialized false.
                    sdkLifecycleObserver.observeMainProcessInitCompleteResult(this, false)
                    hasInitialized = param ?: false
                    val code = if (hasInitialized) 0 else -1
                    val msg = if (hasInitialized) "Success" else "IM initialize error"
                    callback.onResult(code, msg, Unit)
                }
            }
            sdkLifecycleObserver.observeMainProcessInitCompleteResult(
                observer,
                true
            )
        } else {
            callback.successWith(Unit)
        }
    }

    /**
     * A null config yields a null serverConfig. Otherwise fields are copied one by one, and the
     * kit's enums are translated to SDK enums by exhaustive when branches. Null enum fields stay
     * null, and the backup lists and accelerate hosts are copied into new collections.
     */
    private fun normalizeToServerAddresses(config: NEIMServerConfig?): ServerAddresses? {
        return config?.let {
            ServerAddresses().also { addresses ->
                addresses.module = it.module
                addresses.publicKeyVersion = it.version
                addresses.lbs = it.lbs
                addresses.lbsBackup = it.lbsBackup?.toList()
                addresses.defaultLink = it.link
                addresses.defaultLinkBackup = it.linkBackup?.toList()
                addresses.nosUploadLbs = it.nosLbs
                addresses.nosUploadDefaultLink = it.nosUploader
                addresses.nosUpload = it.nosUploaderHost
                addresses.nosSupportHttps = it.httpsEnabled
                addresses.nosDownloadUrlFormat = it.nosDownloader
                addresses.nosDownload = it.nosAccelerateHost
                addresses.nosAccess = it.nosAccelerate
                addresses.ntServerAddress = it.ntServer
                addresses.bdServerAddress = it.bdServer
                addresses.dedicatedClusteFlag = it.dedicatedClusteFlag
                addresses.negoKeyNeca = it.negoKeyNeca?.let { neca ->
                    when (neca) {
                        NEIMServerConfig.AsymmetricType.RSA -> AsymmetricType.RSA
                        NEIMServerConfig.AsymmetricType.SM2 -> AsymmetricType.SM2
                        NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> AsymmetricType.RSA_OAEP_1
                        NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> AsymmetricType.RSA_OAEP_256
                    }
                }
                addresses.negoKeyEncaKeyVersion = it.negoKeyEncaKeyVersion
                addresses.negoKeyEncaKeyParta = it.negoKeyEncaKeyParta
                addresses.negoKeyEncaKeyPartb = it.negoKeyEncaKeyPartb
                addresses.commEnca = it.commEnca?.let { enca ->
                    when (enca) {
                        NEIMServerConfig.SymmetryType.RC4 -> SymmetryType.RC4
                        NEIMServerConfig.SymmetryType.AES -> SymmetryType.AES
                        NEIMServerConfig.SymmetryType.SM4 -> SymmetryType.SM4
                    }
                }
                addresses.linkIpv6 = it.linkIpv6
                addresses.ipProtocolVersion = it.ipProtocolVersion?.let { pv ->
                    when (pv) {
                        NEIMServerConfig.IPVersion.IPV4 -> com.netease.nimlib.push.net.lbs.IPVersion.IPV4
                        NEIMServerConfig.IPVersion.IPV6 -> com.netease.nimlib.push.net.lbs.IPVersion.IPV6
                        NEIMServerConfig.IPVersion.ANY -> com.netease.nimlib.push.net.lbs.IPVersion.ANY
                    }
                }
                addresses.probeIpv4Url = it.probeIpv4Url
                addresses.probeIpv6Url = it.probeIpv6Url
                addresses.handshakeType = it.handshakeType?.let { ht ->
                    when (ht) {
                        NEIMServerConfig.HandshakeType.V0 -> NimHandshakeType.V0
                        NEIMServerConfig.HandshakeType.V1 -> NimHandshakeType.V1
                    }
                }
                addresses.nosCdnEnable = it.nosCdnEnable
                addresses.nosDownloadSet = it.nosAccelerateHostList?.toSet()
            }
        }
    }

    /**
     * Uses the same lazily created observer instances for registering and unregistering, so a
     * false call removes exactly what a true call added.
     */
    private fun setupObservers(register: Boolean) {
        NIMClient.getService(PassthroughServiceObserve::class.java)
            .observePassthroughNotify(
                _passThroughObserver,
                register
            )
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(_onlineStatusObserver, register)
        NIMClient.getService(ChatRoomServiceObserver::class.java).apply {
            observeReceiveMessage(chatroomMsgObserver, register)
            observeMsgStatus(chatroomMsgStatusObserver, register)
            observeAttachmentProgress(chatroomMsgAttachmentObserver, register)
        }
    }

    /**
     * Skips notifications whose body is null or empty and forwards the body text to the current
     * passThroughAction, if one is set.
     */
    private val _passThroughObserver: Observer<PassthroughNotifyData> by lazy {
        Observer {
            if (!it?.body.isNullOrEmpty()) {
                passThroughAction?.invoke(it?.body!!)
            }
        }
    }

    /**
     * Maps the SDK online status to an auth event; both kick codes become KICK_OUT, and statuses
     * with no mapping are logged but not dispatched.
     */
    private val _onlineStatusObserver: Observer<StatusCode> by lazy {
        Observer { code ->
            RoomLog.i(TAG, "online status changed: $code")
            val event = when (code) {
                StatusCode.KICKOUT, StatusCode.KICK_BY_OTHER_CLIENT -> IMAuthEvent.KICK_OUT
                StatusCode.FORBIDDEN -> IMAuthEvent.FORBIDDEN
                StatusCode.UNLOGIN -> IMAuthEvent.LOGGED_OUT
                StatusCode.PWD_ERROR -> IMAuthEvent.ACCOUNT_TOKEN_ERROR
                StatusCode.LOGINED -> IMAuthEvent.LOGGED_IN
                else -> null
            }
            if (event != null) {
                authListeners.toList().forEach {
                    it.onIMAuthEvent(event)
                }
            }
        }
    }

    /**
     * Keeps ChatRoom-session messages from joined rooms, groups them by sessionId, converts them
     * and sends one notification per room. E.g. messages from rooms A, B, A produce two calls, A
     * with two messages. A room whose messages are all unsupported types is still notified, with
     * an empty list.
     */
    private val chatroomMsgObserver: Observer<List<ChatRoomMessage>> by lazy {
        Observer { param ->
            val filterMessage = param?.mapNotNull { msg ->
                if (msg.sessionType == SessionTypeEnum.ChatRoom
                    && joinedChatroomIds.contains(msg.sessionId)
                ) {
                    msg
                } else {
                    null
                }
            }
            filterMessage?.groupBy { msg ->
                msg.sessionId
            }?.mapValues { entry ->
                entry.value.mapNotNull { msg ->
                    convertChatroomMessage(msg)
                }
            }?.forEach { entry ->
                chatroomMessageListeners.notifyListeners {
                    onReceiveIMChatroomMessage(entry.key, entry.value)
                }
            }
        }
    }

    /**
     * Reports a completed transfer for file attachments in joined rooms as size out of size; e.g.
     * a 2048-byte attachment gives (2048, 2048).
     */
    private val chatroomMsgStatusObserver = Observer<ChatRoomMessage> { msg ->
        val attachment = msg.attachment
        if (attachment is FileAttachment
            && joinedChatroomIds.contains(msg.sessionId)
            && msg.attachStatus == AttachStatusEnum.transferred
        ) {
            notifyMessageAttachmentProgress(msg.uuid, attachment.size, attachment.size)
        }
    }

    /**
     * Reports under the caller's key while a keyed send is tracked, and under the raw uuid
     * otherwise.
     */
    private fun notifyMessageAttachmentProgress(
        uuid: String,
        transferred: Long,
        total: Long
    ) {
        chatroomMessageListeners.notifyListeners {
            onIMMessageAttachmentProgress(
                getMsgKeyFromMsgUuid(uuid) ?: uuid,
                transferred,
                total
            )
        }
    }

    /**
     * Forwards every SDK progress event; unlike the status observer, it does not check
     * joinedChatroomIds.
     */
    private val chatroomMsgAttachmentObserver = Observer<AttachmentProgress> { progress ->
        notifyMessageAttachmentProgress(progress.uuid, progress.transferred, progress.total)
    }

    // Chatroom
    internal fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
        // Uses the sender nick from the message extension and falls back to fromNick when it is
        // null or empty; the plain let (not ?.let) lets a missing extension reach that fallback.
        val nickname =  message.chatRoomMessageExtension?.senderNick.let {
            if (it.isNullOrEmpty()) {
                message.fromNick
            } else {
               it
            }
        }
        return when (message.msgType) {
            MsgTypeEnum.text -> {
                IMChatroomTextMessage(
                    message.uuid,
                    message.content,
                    nickname,
                    message.time,
                    message.remoteExtension
                )
            }
            MsgTypeEnum.file -> {
                // File and image messages are cached so a later downloadAttachment call can find
                // them by uuid; the other types are not cached.
                uuid2Msg[message.uuid] = message
                val attachment = (message.attachment as FileAttachment)
                IMChatroomFileMessage(
                    message.uuid,
                    attachment.displayName,
                    attachment.extension,
                    attachment.md5,
                    attachment.url,
                    attachment.size,
                    attachment.thumbPathForSave,
                    attachment.pathForSave,
                    nickname,
                    message.time,
                    message.remoteExtension
                )
            }
            MsgTypeEnum.image -> {
                uuid2Msg[message.uuid] = message
                val attachment = (message.attachment as ImageAttachment)
                IMChatroomImageMessage(
                    message.uuid,
                    attachment.displayName,
                    attachment.extension,
                    attachment.md5,
                    attachment.url,
                    attachment.size,
                    attachment.thumbPathForSave,
                    attachment.pathForSave,
                    attachment.width,
                    attachment.height,
                    nickname,
                    message.time,
                    message.remoteExtension
                )
            }
            // Notification messages carry operator and target data from their attachment and no
            // sender nickname.
            MsgTypeEnum.notification -> {
                val attachment = (message.attachment as ChatRoomNotificationAttachment)
                IMChatroomNotificationMessage(
                    message.uuid,
                    attachment.type,
                    attachment.operator,
                    attachment.operatorNick,
                    attachment.targets,
                    attachment.targetNicks,
                    message.time,
                    message.remoteExtension
                )
            }
            // Custom messages pass the raw attachment string through to the caller.
            MsgTypeEnum.custom -> {
                IMChatroomCustomMessage(
                    message.uuid,
                    message.attachStr,
                    nickname,
                    message.time,
                    message.remoteExtension
                )
            }
            else -> {
                // Any other message type returns null, and the observer's mapNotNull drops it.
                null
            }
        }
    }

    override fun joinChatroom(
        chatroomId: String,
        nickname: String?,
        tags: String?,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(
            TAG,
            "joinChatroom roomId:$chatroomId,nickname:$nickname,tags:$tags,notifyTargetTags:$notifyTargetTags"
        )
        // Rejects an empty room id before any SDK call.
        if (TextUtils.isEmpty(chatroomId)) {
            callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
            return
        }
        val enterChatRoomData = EnterChatRoomData(chatroomId)
        // An empty nickname is treated like null and leaves the nick unset.
        nickname?.takeIf {
            it.isNotEmpty()
        }?.let { enterChatRoomData.nick = it }
        tags?.let { enterChatRoomData.tags = it }
        notifyTargetTags?.let { enterChatRoomData.setNotifyTargetTags(it) }
        chatRoomService.enterChatRoom(enterChatRoomData)
            .setCallback(object : RequestCallback<EnterChatRoomResultData> {
                override fun onSuccess(param: EnterChatRoomResultData?) {
                    RoomLog.d(TAG, "joinChatroom onSuccess,param:$param")
                    // The room counts as joined only from here on, so messages the observer
                    // receives before this point are dropped.
                    joinedChatroomIds.add(chatroomId)
                    callback?.onResult(0, "joinChatroom success", null)
                }

                override fun onFailed(code: Int) {
                    RoomLog.e(TAG, "joinChatroom onFailed,code:$code")
                    callback?.onResult(code, "joinChatroom onFailed,code:$code", null)
                }

                override fun onException(exception: Throwable?) {
                    RoomLog.e(TAG, "joinChatroom onException,exception:$exception")
                    callback?.onResult(-1, "joinChatroom onException,exception:$exception", null)
                }
            })
    }

    /**
     * Fire-and-forget: the SDK call gets a null callback, so the result is not reported, and
     * needSave is set on the member update.
     */
    override fun updateMyChatroomInfo(
        chatroomId: String,
        nickname: String
    ) {
        val memberInfo = ChatRoomMemberUpdate()
        memberInfo.nick = nickname
        memberInfo.needSave = true
        chatRoomService.updateMyRoomRole(chatroomId, memberInfo, true, null)
    }

    /**
     * Passes the query straight to the SDK; on success the list handed to the callback may be
     * null.
     */
    override fun fetchChatRoomMembers(
        chatroomId: String,
        type: MemberQueryType,
        time: Long,
        limit: Int,
        callback: NECallback<List<ChatRoomMember>>?
    ) {
        chatRoomService
            .fetchRoomMembers(chatroomId, type, time, limit)
            .setCallback(object : RequestCallback<List<ChatRoomMember>> {
                override fun onSuccess(param: List<ChatRoomMember>?) {
                    if (callback != null) {
                        callback.onResult(0, "Success", param)
                    }
                }

                override fun onFailed(code: Int) {
                    RoomLog.e(TAG, "fetchChatRoomMembers failed code: $code")
                    if (callback != null) {
                        callback.onResult(code, "fetchChatRoomMembers failed")
                    }
                }

                override fun onException(exception: Throwable?) {
                    RoomLog.e(TAG, "fetchChatRoomMembers exception exception: ${exception?.message}")
                    if (callback != null) {
                        callback.onResult(
                            -1,
                            "fetchChatRoomMembers exception: ${exception?.message}"
                        )
                    }
                }
            })
    }

    override fun updateChatroomTags(
        chatroomId: String,
        tags: String,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(
            TAG,
            "updateChatroomTags roomId:$chatroomId,tags:$tags,notifyTargetTags:$notifyTargetTags"
        )
        // The notify target tags are set only when given; the tags string is always applied.
        chatRoomService.updateChatRoomTags(chatroomId, ChatRoomTagsInfo().also { info ->
            info.tags = tags
            notifyTargetTags?.let { info.setNotifyTargetTags(it) }
        })
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    RoomLog.d(TAG, "updateChatRoomTags onSuccess")
                    callback?.onResult(0, "updateChatRoomTags success", null)
                }

                override fun onFailed(code: Int) {
                    RoomLog.d(TAG, "updateChatRoomTags onFailed,code:$code")
                    callback?.onResult(code, "updateChatRoomTags onFailed", null)
                }

                override fun onException(exception: Throwable?) {
                    RoomLog.d(TAG, "updateChatRoomTags onException,exception:${exception?.message}")
                    callback?.onResult(
                        -1,
                        "updateChatRoomTags onException,exception:$exception",
                        null
                    )
                }
            })
    }

    override fun sendChatroomTextMessage(
        chatroomId: String,
        receivers: List<String>?,
        message: String,
        extension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        // Rejects empty text before building a message; text sends carry no key, so they are not
        // tracked.
        if (TextUtils.isEmpty(message)) {
            callback?.onResult(-1, "Message is empty")
            return
        }
        sendChatroomMessage(
            chatroomId,
            receivers,
            null,
            { ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, message) },
            extension,
            callback
        )
    }

    override fun sendChatroomImageMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        imagePath: String,
        extension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        // Checks that the file exists before building the message, so a missing file fails without
        // any SDK call.
        val imageFile = File(imagePath)
        if (!imageFile.exists()) {
            callback?.onResult(-1, "Image file not exists: $imagePath")
            return
        }
        // Passes the caller's key so upload progress for this image is reported under it.
        sendChatroomMessage(
            chatroomId,
            receivers,
            messageKey,
            {
                ChatRoomMessageBuilder.createChatRoomImageMessage(
                    chatroomId,
                    imageFile,
                    imageFile.name
                )
            },
            extension,
            callback
        )
    }

    override fun sendChatroomFileMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        filePath: String,
        extension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        val file = File(filePath)
        if (!file.exists()) {
            callback?.onResult(-1, "File not exists: $filePath")
            return
        }
        sendChatroomMessage(
            chatroomId,
            receivers,
            messageKey,
            {
                ChatRoomMessageBuilder.createChatRoomFileMessage(
                    chatroomId,
                    file,
                    file.name
                )
            },
            extension,
            callback
        )
    }

    /**
     * The single send path for every message type. The room id is validated before createMessage
     * runs, so nothing is built for an empty id. Receivers are deduplicated, e.g. [a, b, a]
     * becomes [a, b], and an empty list leaves toAccounts unset.
     */
    private fun sendChatroomMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String?,
        createMessage: () -> ChatRoomMessage,
        extension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(
            TAG,
            "Send chatroom message roomId: $chatroomId, receivers: ${receivers?.joinToString()}"
        )
        if (TextUtils.isEmpty(chatroomId)) {
            RoomLog.e(TAG, "Send chatroom message fail: empty roomId")
            callback?.onResult(-1, "RoomId is empty")
            return
        }
        val message = createMessage.invoke()
        extension?.let { message.remoteExtension = it }
        receivers?.takeIf { it.isNotEmpty() }?.let { message.toAccounts = it.toSet().toList() }
        // The message is tracked before sending so progress events raised during upload already
        // map to the key.
        messageKey?.let {
            addMessage(it, message)
        }
        chatRoomService.sendMessage(message, true)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    RoomLog.d(TAG, "Send chatroom message success")
                    // Each outcome clears the tracking, so a key resolves only while its send is
                    // in flight.
                    removeMessage(message.uuid)
                    callback?.onResult(0, "Success")
                }

                override fun onFailed(code: Int) {
                    RoomLog.e(TAG, "Send chatroom message failed, code:$code")
                    removeMessage(message.uuid)
                    callback?.onResult(code, "Send chatroom text message failed")
                }

                override fun onException(exception: Throwable?) {
                    RoomLog.e(TAG, "Send chatroom message exception: $exception")
                    removeMessage(message.uuid)
                    callback?.onResult(
                        -1,
                        "Send chatroom message exception: ${exception?.message}"
                    )
                }
            })
    }

    override fun leaveChatroom(chatroomId: String) {
        RoomLog.d(TAG, "leaveChatroom roomId:$chatroomId")
        // Drops cached messages belonging to the room, then removes the room from the joined set,
        // so its events are no longer delivered.
        uuid2Msg.removeWhen { _, message ->
            message.sessionId == chatroomId
        }
        joinedChatroomIds.remove(chatroomId)
        chatRoomService.exitChatRoom(chatroomId)
    }

    companion object {
        private const val TAG = "IMRepositoryV1"
        /**
         * Shared by every instance for the life of the process; it is set only by the main-process
         * init observer.
         */
        private var hasInitialized = false

        /**
         * Read once, when the companion object is first initialized.
         */
        internal val version: String = NIMClient.getSDKVersion()
    }
}
