/*
 * Wraps the IM SDK (through IMKitClient and ChatroomProvider) for the room kit: SDK setup with
 * optional server config and dynamic-token auth, login or reuse of an existing IM login, chatroom
 * entry and exit, sending text, file and image messages, attachment downloads, and relaying SDK
 * events to registered listeners. Two maps, uuid2Msg and key2Uuid, link a caller's message key to
 * the SDK message uuid so attachment progress can be reported under the key the caller knows.
 * downloadAttachmentJobs holds in-flight downloads so they can be aborted. Expected order is
 * initialize, then login (the reuse path registers observers directly), then logout, which
 * unregisters them. Network-bound calls launch a coroutine on the main dispatcher and delegate to
 * a matching body function.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthProvider
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.ifNotEmpty
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IMRepositoryImpl : IMRepository {
    companion object {
        private const val TAG = "IMRepositoryImpl"
        /**
         * Lives in the companion, so it is shared by every instance; in this class it is set only
         * when the SDK was already initialized, and once true, initialize succeeds at once without
         * touching the SDK.
         */
        internal var hasInitialized = false
        /**
         * Read once, when the companion object is first accessed.
         */
        internal val version: String = IMKitClient.getSDKVersion()
    }

    /**
     * Filled from the "imAuthType" extra in initialize; it is null when that extra is missing or
     * not an Int, which disables dynamic-token auth.
     */
    private var authType:Int?=null
    /**
     * Token returned by the auth providers in initialize and joinChatroom; it only takes effect
     * together with the DYNAMIC auth type.
     */
    private var imDynamicToken: String? = null
    /**
     * Consumer set through observePassThroughData; null means no one receives pass-through data.
     */
    internal var passThroughAction: ((String)->Unit)? = null
    /**
     * Set by loginByAuthType when the IM SDK was already logged in; logout then skips the IM
     * logout so that session stays alive.
     */
    private var reuseIM = false

    /**
     * IM Auth Listeners
     */
    internal val authListeners = HashSet<IMAuthListener>()

    /**
     * IM Chatroom message Listener
     */
    internal val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()

    /**
     * Joined chatroom id set
     */
    internal val joinedChatroomIds: MutableSet<String> = mutableSetOf()

    /**
     * The message key to uuid message map
     */
    private val key2Uuid: MutableMap<String, String> = mutableMapOf()

    /**
     * The message uuid to message map
     */
    private val uuid2Msg: MutableMap<String, IMMessage> = mutableMapOf()

    /**
     * Download attachment job map
     */
    private val downloadAttachmentJobs: MutableMap<String, AbortableFuture<*>> = mutableMapOf()

    /**
     * PassThrough data listener
     */
    private val _passThroughObserver: Observer<PassthroughNotifyData> by lazy {
        // Lazy, so one instance is built and reused; setupObservers(false) must pass the same
        // object that was registered for unregistration to match.
        createPassThroughObserver(this)
    }

    /**
     * IM online status observer
     */
    private val _onlineStatusObserver: Observer<StatusCode> by lazy {
        createOnlineStatusObserver(this)
    }

    /**
     * Chatroom message listener
     */
    private val chatroomMsgObserver: Observer<List<ChatRoomMessage>> by lazy {
        createChatroomMsgObserver(this)
    }

    /**
     * Chatroom message status listener
     */
    private val chatroomMsgStatusObserver =
        Observer<ChatRoomMessage> { message ->
            if (message.attachment is FileAttachment) {
                // Reports only for rooms this repository has joined and only once the transfer is
                // done, sending the file size as both transferred and total, e.g. size 2048 gives
                // (2048, 2048), i.e. complete.
                if (joinedChatroomIds.contains(message.sessionId) &&
                    message.attachStatus == AttachStatusEnum.transferred
                ) {
                    notifyMessageAttachmentProgress(
                        message.uuid,
                        (message.attachment as FileAttachment).size,
                        (message.attachment as FileAttachment).size
                    )
                }
            }
        }

    /**
     * Chatroom message attachment status listener
     */
    private val chatroomMsgAttachmentObserver =
        Observer<AttachmentProgress> { progress ->
            notifyMessageAttachmentProgress(progress.uuid, progress.transferred, progress.total)
        }

    /**
     * A repeated key overwrites its uuid in key2Uuid, while the message stored under the old uuid
     * stays in uuid2Msg until removeMessage or leaveChatroom clears it.
     */
    private fun addMessage(messageKey: String, message: IMMessage) {
        uuid2Msg[message.uuid] = message
        key2Uuid[messageKey] = message.uuid
    }

    internal fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
        // Uses the extension's sender nick when it is non-empty and otherwise the message's
        // fromNick; let runs on a possibly null value, and isNullOrEmpty covers the null case.
        val senderNickname =
            message.chatRoomMessageExtension?.senderNick.let {
                if (it.isNullOrEmpty()) {
                    message.fromNick
                } else {
                    it
                }
            }
        // Unsupported types map to null. Only file and image messages are cached in uuid2Msg,
        // which makes them available to downloadAttachment; text, notification and custom messages
        // are not stored.
        return when (message.msgType) {
            MsgTypeEnum.text -> {
                IMChatroomTextMessage(
                    message.uuid,
                    message.content,
                    senderNickname,
                    message.time,
                    message.remoteExtension
                )
            }

            MsgTypeEnum.file -> {
                uuid2Msg[message.uuid] = message
                // The cast requires a file message to carry a FileAttachment; any other attachment
                // would throw here.
                val attachment = message.attachment as FileAttachment
                IMChatroomFileMessage(
                    message.uuid,
                    attachment.displayName,
                    attachment.extension,
                    attachment.md5,
                    attachment.url,
                    attachment.size,
                    attachment.thumbPathForSave,
                    attachment.pathForSave,
                    senderNickname,
                    message.time,
                    message.remoteExtension
                )
            }

            MsgTypeEnum.image -> {
                uuid2Msg[message.uuid] = message
                // As above, an image message must carry an ImageAttachment for this cast to
                // succeed.
                val attachment = message.attachment as ImageAttachment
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
                    senderNickname,
                    message.time,
                    message.remoteExtension
                )
            }

            MsgTypeEnum.notification -> {
                val attachment: ChatRoomNotificationAttachment =
                    message.attachment as ChatRoomNotificationAttachment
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

            MsgTypeEnum.custom -> {
                IMChatroomCustomMessage(
                    message.uuid,
                    message.attachStr,
                    senderNickname,
                    message.time,
                    message.remoteExtension
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * Scans key2Uuid linearly for the first key mapped to the uuid, and only for uuids known to
     * uuid2Msg; received messages are cached without a key, so they yield null.
     */
    private fun getMsgKeyFromMsgUuid(uuid: String): String? {
        return if (uuid2Msg.containsKey(uuid)) {
            key2Uuid.entries.firstNotNullOfOrNull { entry ->
                if (entry.value == uuid) {
                    entry.key
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    private fun isImDynamicTokenAuthType(): Boolean {
        // Both a DYNAMIC auth type and a non-empty token are required; either alone falls back to
        // static-token behavior.
        return authType == NERoomIMAuthType.DYNAMIC.ordinal && !TextUtils.isEmpty(imDynamicToken)
    }

    /**
     * Null config gives null. Each optional enum field is mapped one to one onto the SDK enum only
     * when it is set, so unset fields leave the ServerAddresses value untouched. List fields are
     * copied with toList and toSet.
     */
    private fun normalizeToServerAddresses(config: NEIMServerConfig?): ServerAddresses? {
        return config?.let {
            ServerAddresses().apply {
                module = it.module
                publicKeyVersion = it.version
                lbs = it.lbs
                lbsBackup = it.lbsBackup?.toList()
                defaultLink = it.link
                defaultLinkBackup = it.linkBackup?.toList()
                nosUploadLbs = it.nosLbs
                nosUploadDefaultLink = it.nosUploader
                nosUpload = it.nosUploaderHost
                nosSupportHttps = it.httpsEnabled
                nosDownloadUrlFormat = it.nosDownloader
                nosDownload = it.nosAccelerateHost
                nosAccess = it.nosAccelerate
                ntServerAddress = it.ntServer
                bdServerAddress = it.bdServer
                dedicatedClusteFlag = it.dedicatedClusteFlag
                it.negoKeyNeca?.let { necaType ->
                    val sdkNecaType = when (necaType) {
                        NEIMServerConfig.AsymmetricType.RSA -> AsymmetricType.RSA
                        NEIMServerConfig.AsymmetricType.SM2 -> AsymmetricType.SM2
                        NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> AsymmetricType.RSA_OAEP_1
                        NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> AsymmetricType.RSA_OAEP_256
                    }
                    negoKeyNeca = sdkNecaType
                }
                negoKeyEncaKeyVersion = it.negoKeyEncaKeyVersion
                negoKeyEncaKeyParta = it.negoKeyEncaKeyParta
                negoKeyEncaKeyPartb = it.negoKeyEncaKeyPartb
                it.commEnca?.let { enca ->
                    val sdkEnca = when (enca) {
                        NEIMServerConfig.SymmetryType.RC4 -> SymmetryType.RC4
                        NEIMServerConfig.SymmetryType.AES -> SymmetryType.AES
                        NEIMServerConfig.SymmetryType.SM4 -> SymmetryType.SM4
                    }
                    commEnca = sdkEnca
                }
                linkIpv6 = it.linkIpv6
                it.ipProtocolVersion?.let { ipProtocolVersion ->
                    val sdkIpProtocolVersion = when (ipProtocolVersion) {
                        NEIMServerConfig.IPVersion.IPV4 -> IPVersion.IPV4
                        NEIMServerConfig.IPVersion.IPV6 -> IPVersion.IPV6
                        NEIMServerConfig.IPVersion.ANY -> IPVersion.ANY
                    }
                    this.ipProtocolVersion = sdkIpProtocolVersion
                }
                probeIpv4Url = it.probeIpv4Url
                probeIpv6Url = it.probeIpv6Url
                it.handshakeType?.let { handshake ->
                    val sdkHandshake = when (handshake) {
                        NEIMServerConfig.HandshakeType.V0 -> NimHandshakeType.V0
                        NEIMServerConfig.HandshakeType.V1 -> NimHandshakeType.V1
                    }
                    handshakeType = sdkHandshake
                }
                nosCdnEnable = it.nosCdnEnable
                nosDownloadSet = it.nosAccelerateHostList?.toSet()
            }
        }
    }

    /**
     * Notify chatroom message attachment progress
     *
     * @param uuid Message uuid
     * @param transferred Transferred count
     * @param total Total count
     */
    private fun notifyMessageAttachmentProgress(
        uuid: String,
        transferred: Long,
        total: Long
    ) {
        // The key is resolved per listener and falls back to the raw uuid; for example, a message
        // sent with key "k1" and uuid "u9" is reported as "k1", while a received one is reported
        // by its uuid.
        chatroomMessageListeners.notifyListeners { listener ->
            val key = getMsgKeyFromMsgUuid(uuid)
            listener.onIMMessageAttachmentProgress(key ?: uuid, transferred, total)
        }
    }

    /**
     * Remove a chatroom message and its key mapping by message uuid
     */
    internal fun removeMessage(messageUuid: String) {
        // Clears both maps, so later progress events for this uuid are reported by uuid and
        // downloads for it fail with "Message not exists".
        uuid2Msg.remove(messageUuid)
        key2Uuid.removeWhen { (_, value) ->
            value == messageUuid
        }
    }

    /**
     * Send chatroom message
     *
     * @param chatroomId The chatroom id
     * @param receivers The message receivers
     * @param messageKey The message key
     * @param messageFactory The message factory
     * @param callback The callback
     */
    private fun sendChatroomMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String?,
        messageFactory: () -> ChatRoomMessage,
        remoteExtension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(
            TAG,
            "Send chatroom message roomId: $chatroomId, receivers: ${receivers?.joinToString()}"
        )
        // Checked before the factory runs, so an empty room id builds and registers nothing.
        if (TextUtils.isEmpty(chatroomId)) {
            RoomLog.e(TAG, "Send chatroom message fail: empty roomId")
            callback?.onResult(-1, "RoomId is empty")
            return
        }
        // Extension, receivers and key mapping are all applied before the send is launched, so
        // progress events raised during the send can already resolve the caller's key.
        messageFactory().apply {
            remoteExtension?.let { setRemoteExtension(it) }
            // Receivers are applied only when the list is non-null and non-empty.
            receivers.ifNotEmpty {
                sendChatroomMessageReceivers(this)
            }
            messageKey?.let {
                addMessage(it, this)
            }
        }.let { message ->
            CoroutineScope(Dispatchers.Main).launch {
                // Runs in a new coroutine on the main dispatcher that is not tied to any
                // lifecycle; this method returns before the send finishes, and the body reports
                // the result to callback.
                sendChatroomMessageBody(message, this@IMRepositoryImpl, callback)
            }
        }
    }

    /**
     * Setup IM observers
     *
     * @param observe Register or not
     */
    internal fun setupObservers(observe: Boolean) {
        // 透传消息接收
        IMKitClient.getPassthroughServiceObserve().observePassthroughNotify(_passThroughObserver, observe)
        // 在线状态监听
        IMKitClient.getAuthServiceObserver().observeOnlineStatus(_onlineStatusObserver, observe)
        // 聊天室消息
        val chatRoomServiceObserver = IMKitClient.getChatRoomServiceObserver()
        // The same flag registers or unregisters every observer here, each always using the same
        // instance, so calling it with true then false removes exactly what was added.
        chatRoomServiceObserver.observeReceiveMessage(chatroomMsgObserver, observe)
        // 聊天室消息发送状态
        chatRoomServiceObserver.observeMsgStatus(chatroomMsgStatusObserver, observe)
        // 聊天室消息附件进度
        chatRoomServiceObserver.observeAttachmentProgress(chatroomMsgAttachmentObserver, observe)
    }

    /********************************************** API Flow *************************************************/
    override fun addAuthListener(listener: IMAuthListener) {
        // Backed by a HashSet, so adding the same listener twice keeps one entry.
        authListeners.add(listener)
    }

    override fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.addListener(listener)
    }

    override fun cancelDownloadAttachment(
        messageUuid: String,
        callback: NECallback<Unit>?
    ) {
        // Aborting does not remove the entry; the download callbacks remove it when the job ends.
        // Success here only means the abort was issued.
        downloadAttachmentJobs[messageUuid]?.let {
            it.abort()
            callback?.successWith(Unit)
        } ?: let {
            callback?.onResult(-1, "Download job not exists")
        }
    }

    override fun downloadAttachment(
        messageUuid: String,
        thumb: Boolean,
        callback: NECallback<Unit>?
    ) {
        // Only messages cached in uuid2Msg can be downloaded: received file or image messages, or
        // sent messages that had a key. The job is stored before its callback is set so that
        // cancelDownloadAttachment can find it, and each outcome removes it again.
        uuid2Msg[messageUuid]?.let { message ->
            val job = ChatroomProvider.downloadAttachment(message as ChatRoomMessage, thumb)
            if (job != null) {
                downloadAttachmentJobs[messageUuid] = job
                job.setCallback(object : RequestCallback<Void> {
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
                        callback?.onResult(-1, "Download attachment exception: ${exception?.message}")
                    }
                })
            } else {
                callback?.onResult(-1, "Message attachment error")
            }
        } ?: let {
            callback?.onResult(-1, "Message not exists")
        }
    }

    override fun fetchChatRoomMembers(
        chatroomId: String,
        type: MemberQueryType,
        time: Long,
        limit: Int,
        callback: NECallback<List<ChatRoomMember>?>?
    ) {
        // Runs asynchronously on the main dispatcher; the body delivers the member list or the
        // error to callback.
        CoroutineScope(Dispatchers.Main).launch {
            fetchChatRoomMembersBody(chatroomId, type, time, limit, callback)
        }
    }

    override fun initialize(
        context: Context,
        roomKitOptions: NERoomKitOptions,
        config: NEIMServerConfig?,
        callback: NECallback<Unit>
    ) {
        // Three paths: already flagged gives immediate success; SDK not yet initialized leads to
        // configuring and starting it; SDK initialized elsewhere sets the flag and succeeds.
        if (hasInitialized) {
            callback.successWith(Unit)
            return
        }
        if (IMKitClient.hasInit().not()) {
            val options = SDKOptions()
            options.sdkStorageRootPath = RoomLog.getNimSDKRootPath(context)
            options.serverConfig = normalizeToServerAddresses(config)
            options.disableAwake = true
            // Tags the login with a JSON object holding the device id, e.g.
            // {"deviceId":"<value>"}.
            options.loginCustomTag = Gson().toJson(mapOf(Pair("deviceId",DeviceId.value)))
            options.appKey=roomKitOptions.appKey
            try{
                // Safe casts give null for missing or mistyped extras; the try block keeps any
                // failure while reading extras from aborting initialization.
                authType = roomKitOptions.extras["imAuthType"] as? Int
                imDynamicToken = roomKitOptions.extras["imDynamicToken"] as? String
                if(isImDynamicTokenAuthType()){
                    // The provider ignores its argument and returns the token captured in
                    // imDynamicToken.
                    options.authProvider= AuthProvider { _ -> imDynamicToken }
                    RoomLog.i( TAG,"authProvider,imDynamicToken set")
                }
            }catch (e:Exception){
                RoomLog.e(TAG,"e:$e")
            }
            IMKitClient.config(context, null, options)
            // initSDK runs only in the main process, where callback is completed by the observer
            // on the init-complete result; other processes get success after config alone.
            if (context.isMainProcess()) {
                IMKitClient.initSDK()
                IMKitClient.getSDKLifecycleObserver().observeMainProcessInitCompleteResult(
                    initializeObserver(callback), true
                )
            } else {
                // the SDK is only initialized in the main process
                callback.successWith(Unit)
            }
        } else {
            hasInitialized = true
            callback.successWith(Unit)
        }
    }

    override fun joinChatroom(
        chatroomId: String,
        nickname: String?,
        tags: String?,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(TAG,"joinChatroom roomId:$chatroomId,nickname:$nickname,tags:$tags,notifyTargetTags:$notifyTargetTags" )
        // Fails early with code -1 and no SDK call when the room id is empty.
        if (chatroomId.isEmpty()) {
            callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
            return
        }
        val data = EnterChatRoomData(chatroomId)
        // Dynamic auth also applies to chatroom entry; the !! relies on isImDynamicTokenAuthType
        // having already checked the token is non-empty.
        if(isImDynamicTokenAuthType()){
            data.loginAuthType= NERoomIMAuthType.DYNAMIC.ordinal
            data.setChatRoomAuthProvider { _, _ -> imDynamicToken!! }
            RoomLog.i( TAG,"enterChatRoom,loginAuthType:${NERoomIMAuthType.DYNAMIC.ordinal},imDynamicToken set")
        }
        // A null or empty nickname leaves the SDK's nick unset.
        if (nickname?.isNotEmpty() == true) {
            data.nick = nickname
        }
        tags?.let {
            data.tags = it
        }
        notifyTargetTags?.let {
            data.notifyTargetTags = it
        }
        CoroutineScope(Dispatchers.Main).launch {
            // Entry completes in the body, which receives this repository, for example to record
            // the joined room; callback gets the result.
            joinChatroomBody(data, this@IMRepositoryImpl, chatroomId, callback)
        }
    }

    override fun leaveChatroom(chatroomId: String) {
        RoomLog.d(TAG, "leaveChatroom roomId:$chatroomId")
        // Drops every cached message from this room, then forgets the room so the status observer
        // stops reporting for it, then exits through the provider.
        uuid2Msg.removeWhen { (_, value) ->
            value.sessionId == chatroomId
        }
        joinedChatroomIds.remove(chatroomId)
        ChatroomProvider.exitChatRoom(chatroomId)
    }

    override fun login(
        account: String,
        imStaticToken: String,
        appKey: String,
        callback: NECallback<Unit>
    ){
        // A null auth type always selects the default login info.
        loginByAuthType(account,imStaticToken,appKey, null, callback)
    }

    override fun loginByAuthType(
        account: String,
        imStaticToken: String,
        appKey: String,
        loginAuthType: String?,
        callback: NECallback<Unit>
    ) {
        // Captured on every login, and logout reads it to decide whether to log out of IM.
        reuseIM = IMKitClient.hasLogin()
        if (reuseIM.not()) {
            // Only the exact string "4" selects dynamic login info, with the token passed as its
            // second argument; any other value, including null, uses the default builder.
            val loginInfo = if(loginAuthType=="4"){
                LoginInfo.LoginInfoBuilder.loginInfoDynamic(
                    account,
                    imStaticToken
                ).withAppKey(appKey).build()
            }else{
                LoginInfo.LoginInfoBuilder.loginInfoDefault(account, imStaticToken).withAppKey(appKey)
                    .build()
            }
            RoomLog.i(TAG,"loginByAuthType,account:$account,authType:$loginAuthType")
            loginInfo?.also {
                IMKitClient.loginIM(it, loginCallback(callback, this))
            }
        } else {
            if (IMKitClient.getStatus() == StatusCode.LOGINED) {
                // Builds a throwaway text message only to read its fromAccount and compare it with
                // the requested account; a mismatch fails with 100005, while a match succeeds and
                // registers observers.
                MessageBuilder.createTextMessage("", SessionTypeEnum.None, "").also {
                    if (account != it.fromAccount) {
                        callback.onResult(100005, "reuse IM, but IM account not match")
                    } else {
                        callback.successWith(Unit)
                        setupObservers(true)
                    }
                }
            } else {
                // Reuse requires the LOGINED status; any other status fails with 100004 and
                // registers nothing.
                callback.onResult(100004, "reuse IM, but IM not login")
            }
        }
    }

    override fun logout() {
        // A reused login belongs to another user of the SDK, so only a login made here is ended;
        // observers are always removed.
        if (reuseIM.not()) {
            IMKitClient.logoutIM(null)
        }
        setupObservers(false)
    }

    override fun observePassThroughData(passThroughAction: ((String) -> Unit)?) {
        // Replaces any previous consumer; passing null stops delivery.
        this.passThroughAction = passThroughAction
    }

    override fun removeAuthListener(listener: IMAuthListener) {
        authListeners.remove(listener)
    }

    override fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.removeListener(listener)
    }

    override fun sendChatroomFileMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        filePath: String,
        remoteExtension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        val file = File(filePath)
        // Existence is checked before delegating, so a missing file fails with -1 and no message
        // is built or keyed.
        if (!file.exists()) {
            callback?.onResult(-1, "File not exists: $filePath")
            return
        }
        sendChatroomMessage(
            chatroomId,
            receivers,
            messageKey,
            sendChatroomFileMessageFactory(chatroomId, file),
            remoteExtension,
            callback
        )
    }

    override fun sendChatroomImageMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        imagePath: String,
        remoteExtension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        val imageFile = File(imagePath)
        // Same check as for files; a missing image fails with -1 before any message exists.
        if (!imageFile.exists()) {
            callback?.onResult(-1, "Image file not exists: $imagePath")
            return
        }
        sendChatroomMessage(
            chatroomId,
            receivers,
            messageKey,
            sendChatroomImageMessageFactory(chatroomId, imageFile),
            remoteExtension,
            callback
        )
    }

    override fun sendChatroomTextMessage(
        chatroomId: String,
        receivers: List<String>?,
        message: String,
        remoteExtension: Map<String, Any>?,
        callback: NECallback<Unit>?
    ) {
        // Empty text fails with -1 before any room id check.
        if (TextUtils.isEmpty(message)) {
            callback?.onResult(-1, "Message is empty")
            return
        }
        // Text messages are sent without a key, since they have no attachment progress to map
        // back.
        sendChatroomMessage(
            chatroomId,
            receivers,
            null,
            sendChatroomTextMessageFactory(chatroomId, message),
            remoteExtension,
            callback
        )
    }

    override fun updateChatroomTags(
        chatroomId: String,
        tags: String,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(TAG,"updateChatroomTags roomId:$chatroomId,tags:$tags,notifyTargetTags:$notifyTargetTags")
        // Fire-and-forget on the main dispatcher; the body reports to callback.
        CoroutineScope(Dispatchers.Main).launch {
            updateChatroomTagsBody(chatroomId, callback, tags, notifyTargetTags)
        }
    }

    override fun updateMyChatroomInfo(
        chatroomId: String,
        nickname: String,
    ) {
        // No callback, so the caller is not told the result of the update.
        CoroutineScope(Dispatchers.Main).launch {
            updateMyChatroomInfoBody(chatroomId, nickname)
        }
    }

    override fun uploadLogs() {
        // Runs asynchronously on the main dispatcher with no result returned to the caller.
        CoroutineScope(Dispatchers.Main).launch {
            uploadLogsBody()
        }
    }
}
