// Stand-in for the company's app backend (users, companies, meetings, messages, feedback) and the IoT MQTT platform's device API (no such server can be reached from here).
package stubs.server

import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.random.Random

/**
 * The company's backend. Every call is a signed form POST (sign = sha1 hex over the parameters sorted by key,
 * keys containing "sign" left out, key+value concatenated, then + [StandInServer.SALT]) answered with
 * ResultData {code, msg, desc, data}: 100001 ok, 200003 session expired, 200030 WeChat not bound, 400001 company
 * may not create meetings, 400000 other refusals, 401000 bad sign.
 *
 * Paths (after `/auth` or `/meeting`, both accepted):
 *   user:     /sendSms /login /refresh /revoke /profile /updateNickname /updateAvatar (multipart "file")
 *             /deleteAccount /clientList /clientChange /wxTicket /wxBind /wxUnbind /wxFetchInfo
 *             /licenses/list /file/checkUpdate /shareLink
 *   meetings: /mt/list /mt/create /mt/createReservation /mt/info /mt/query /mt/join /mt/edit /mt/cancel /mt/end
 *             /mt/config/query /mt/config/add /mt/config/update /mt/invite/edit /mt/setting/check
 *   messages: /msg/list /msg/count /msg/update;  feedback: /feedback/commit (multipart "imageFile", "logFile")
 *   devices:  /mqtt/devices/create /mqtt/devices/operationUid (MQTTResultData, same codes)
 * Parameters and answers of each: /work/wt/PROTOCOL.md §A.
 */
class Backend(private val server: StandInServer) {
    class Company(val clientId: String, var name: String, val isDefault: Boolean, val mayCreateMeetings: Boolean) {
        val members = linkedSetOf<Long>()
        val begin = System.currentTimeMillis()
    }

    class User(val uid: Long, val phone: String, var clientId: String) {
        var nickname = "用户" + phone.takeLast(4)
        var avatar: String? = null
        val meetingUid = "twh$uid"
        val meetingPwd = newId().take(16)
        val privateNum = (1_000_000_000L + uid * 7919 % 9_000_000_000L).toString()
        var bindWechat = false
        var bindWechatNickName: String? = null
        var deleted = false
    }

    class Session(val token: String, val uid: Long, var expire: Long) {
        var valid = true
    }

    class Sms(val smsId: Long, val phone: String, val code: String, val type: Int, val expire: Long) {
        var used = false
    }

    class Meeting(
        val id: String, val num: String, val roomUuid: String, val ownerUid: Long, val clientId: String,
        var type: Int, var mode: Int, var subject: String, var password: String,
    ) {
        var state = 1
        var startTime = 0L
        var endTime = 0L
        var reserveStart = 0L
        var reserveEnd = 0L
        val invited = linkedSetOf<Long>()
        var deptIds = ""
        val joined = linkedSetOf<Long>()
        val createdAt = System.currentTimeMillis()
        val userConfig = HashMap<Long, String>()
        var chat = "0"
        var lockMeeting = "1"
        var shareAllowed = true
    }

    class Message(val id: String, val uid: Long, val type: Int, val title: String, val content: String, val url: String, val meetingId: String) {
        val createTime = System.currentTimeMillis()
        var isRead = 0
    }

    class Device(val clientId: String, val secret: String, val deviceId: String, var model: String?) {
        var uid: Long? = null
        var company: String? = null
    }

    class Feedback(val id: String, val uid: Long, val desc: String, val images: List<Files.Stored>, val log: Files.Stored?)
    class Release(val code: Int, val version: String, val packageName: String, val changeLog: String, val force: Boolean, val url: String, val size: Long)
    private class Refusal(val code: Int, val desc: String, val msg: String? = null) : Exception(desc)

    /**
     * All state lives in these in-memory maps and lists, so accounts, meetings and messages are
     * gone when the process ends, unlike the backend's own storage.
     */
    val companies = LinkedHashMap<String, Company>()
    val users = LinkedHashMap<Long, User>()
    val sessions = HashMap<String, Session>()
    val meetings = LinkedHashMap<String, Meeting>()
    val messages = mutableListOf<Message>()
    val devices = LinkedHashMap<String, Device>()
    val feedbacks = mutableListOf<Feedback>()
    val releases = mutableListOf<Release>()
    private val sms = mutableListOf<Sms>()
    private val switchTickets = HashMap<String, Long>()
    private val wechatBinds = HashMap<Long, String>()
    private var nextUid = 10001L
    private var nextId = 1L
    private val personal = Company("c" + newId().take(8), "个人版", true, false).also { companies[it.clientId] = it }

    /** A company every newly registered user joins and switches to (main sets one); null: none. */
    var openCompany: String? = null

    // ---------------------------------------------------------------- test side

    /** The last SMS code sent to [phone]. */
    fun smsCode(phone: String): String? = sms.lastOrNull { it.phone == phone }?.code

    fun user(phone: String): User? = users.values.firstOrNull { it.phone == phone && !it.deleted }

    fun userByMeetingUid(meetingUid: String): User? = users.values.firstOrNull { it.meetingUid == meetingUid }

    /** Makes [token] answer 200003 from now on, as when it runs out. */
    fun expireToken(token: String) = synchronized(server) { sessions[token]?.expire = System.currentTimeMillis() - 1 }

    /** The account of [phone] logs in on another device: its sessions end and its devices get 220001. */
    fun loginElsewhere(phone: String): String = synchronized(server) { openSession(registered(phone), null).token }

    fun createCompany(name: String, mayCreateMeetings: Boolean = true): String = synchronized(server) {
        Company("c" + newId().take(8), name, false, mayCreateMeetings).also { companies[it.clientId] = it }.clientId
    }

    /** Puts [phone] (registered if new) into the company [clientId], and makes it the user's current one. */
    fun addToCompany(clientId: String, phone: String, switchTo: Boolean = true): User = synchronized(server) {
        val user = registered(phone)
        companies.getValue(clientId).members += user.uid
        if (switchTo) user.clientId = clientId
        push(user.uid, 221003, "企业信息已更新")
        user
    }

    fun renameCompany(clientId: String, name: String) = synchronized(server) {
        val company = companies.getValue(clientId)
        company.name = name
        company.members.forEach { push(it, 221003, "企业信息已更新") }
    }

    /** [ownerPhone] reserves a meeting inviting [invitees] (phones), as /mt/createReservation does. */
    fun reserveMeeting(ownerPhone: String, subject: String, start: Long, end: Long, invitees: List<String> = emptyList(), password: String = ""): Meeting =
        synchronized(server) {
            val owner = registered(ownerPhone)
            reserve(owner, mapOf("subject" to subject, "password" to password, "meetingMode" to "1",
                "reservationStartTime" to "$start", "reservationEndTime" to "$end",
                "userIds" to invitees.joinToString(",") { registered(it).uid.toString() }))
        }

    fun sendSystemMessage(uid: Long, title: String, content: String, url: String) = synchronized(server) {
        message(uid, 1, title, content, url, "")
    }

    /** A newer build of the app for /file/checkUpdate, its apk served from this server. */
    fun publishRelease(code: Int, version: String, changeLog: String = "", force: Boolean = false, apk: ByteArray = ByteArray(4096) { it.toByte() }) =
        synchronized(server) {
            val name = "twhmeeting_${version}_$code.apk"
            releases += Release(code, version, "cn.com.brivirio.twhmeeting", changeLog, force, server.files.put(name, apk), apk.size.toLong())
        }

    /** Tells the devices bound to [uid] (MQTT, devices/C/user/meeting) about system action [action]. */
    fun push(uid: Long, action: Int, desc: String, data: Any? = null) {
        val content = mapOf("type" to 10000, "typeName" to "MESSAGE_SYSTEM", "action" to action, "desc" to desc, "data" to data, "msgId" to newId())
        val payload = StandInServer.gson.toJson(mapOf("content" to content, "id" to newId(), "name" to "MESSAGE_SYSTEM"))
        devices.values.filter { it.uid == uid }.forEach { server.mqtt.publish("devices/${it.clientId}/user/meeting", payload) }
    }

    /** The room of a meeting was closed on the room server (host ended it). */
    fun roomClosed(roomUuid: String) {
        val meeting = meetings.values.firstOrNull { it.roomUuid == roomUuid && it.state == 2 } ?: return
        finish(meeting)
    }

    // ---------------------------------------------------------------- HTTP

    fun handle(call: Call): Reply {
        val path = call.path.removePrefix("/auth").removePrefix("/meeting")
        val p = call.form
        return try {
            if (!signed(p)) throw Refusal(401000, "签名错误")
            val route = routes[path] ?: return Reply(404, "text/plain", "no such path: ${call.path}".toByteArray())
            val data = route(p, call)
            Reply.json(mapOf("code" to 100001, "msg" to "success", "desc" to "成功", "data" to data))
        } catch (r: Refusal) {
            Reply.json(mapOf("code" to r.code, "msg" to (r.msg ?: r.desc), "desc" to r.desc, "data" to null))
        }
    }

    private fun signed(p: Map<String, String>): Boolean {
        val sign = p["sign"] ?: return false
        val source = p.entries.filter { !it.key.contains("sign", true) }.sortedBy { it.key }.joinToString("") { it.key + it.value }
        return sha1(source + StandInServer.SALT).equals(sign, true)
    }

    private val routes: Map<String, (Map<String, String>, Call) -> Any?> = mapOf(
        "/sendSms" to { p, _ -> sendSms(p) },
        "/login" to { p, _ -> login(p) },
        "/refresh" to { p, _ -> session(p).let { it.expire = System.currentTimeMillis() + WEEK; it.token } },
        "/revoke" to { p, _ -> session(p).valid = false; "ok" },
        "/profile" to { p, _ -> profile(me(p)) },
        "/updateNickname" to { p, _ ->
            val user = me(p)
            user.nickname = p["nickname"]?.trim()?.takeIf { it.isNotEmpty() } ?: throw Refusal(400000, "昵称不能为空")
            push(user.uid, 221001, "个人信息已更新"); "ok"
        },
        "/updateAvatar" to { p, call ->
            val user = me(p)
            val file = call.parts.firstOrNull { it.name == "file" && it.fileName != null } ?: throw Refusal(400000, "请选择头像")
            user.avatar = server.files.put(file.fileName!!, file.bytes)
            push(user.uid, 221001, "个人信息已更新"); user.avatar
        },
        "/deleteAccount" to { p, _ ->
            val user = me(p)
            user.deleted = true
            sessions.values.filter { it.uid == user.uid }.forEach { it.valid = false }
            companies.values.forEach { it.members -= user.uid }
            devices.values.filter { it.uid == user.uid }.forEach { it.uid = null }
            "ok"
        },
        "/clientList" to { p, _ ->
            val user = me(p)
            val mine = companies.values.filter { user.uid in it.members }
            listOf(
                mapOf("typeName" to "当前企业", "type" to 0, "list" to mine.filter { it.clientId == user.clientId }.map(::clientInfo)),
                mapOf("typeName" to "其他企业", "type" to 1, "list" to mine.filter { it.clientId != user.clientId }.map { clientInfo(it, current = false) }),
            )
        },
        "/clientChange" to { p, _ ->
            val user = me(p)
            val company = companies[p["nextClientId"]]?.takeIf { user.uid in it.members } ?: throw Refusal(400000, "企业不存在")
            val ticket = newId()
            switchTickets[ticket] = user.uid
            user.clientId = company.clientId
            mapOf("loginType" to 4, "clientId" to company.clientId, "identifier" to user.phone, "certificate" to ticket)
        },
        "/wxTicket" to { _, _ ->
            val nonce = newId().take(16)
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            mapOf("appId" to "YOUR_WECHAT_APP_ID", "nonce" to nonce, "timestamp" to timestamp, "sign" to sha1("$nonce$timestamp"))
        },
        "/wxBind" to { p, _ -> me(p).apply { bindWechat = true; bindWechatNickName = "微信用户" }; "ok" },
        "/wxUnbind" to { p, _ -> bound(me(p)).apply { bindWechat = false; bindWechatNickName = null }; "ok" },
        "/wxFetchInfo" to { p, _ -> bound(me(p)).apply { nickname = bindWechatNickName!! }; "ok" },
        "/licenses/list" to { _, _ ->
            listOf("faqs" to "帮助中心", "thanks" to "软件许可", "agreements" to "用户协议", "policies" to "隐私政策")
                .mapIndexed { i, (page, title) -> mapOf("id" to i + 1, "type" to i, "title" to title, "url" to "${server.baseUrl}/licenses/$page.html") }
        },
        "/file/checkUpdate" to { p, _ ->
            val code = p["apkCode"]?.toIntOrNull() ?: 0
            val release = releases.filter { it.code > code }.maxByOrNull { it.code } ?: throw Refusal(100001, "已是最新版本")
            mapOf("apkCode" to release.code, "apkName" to "TWH会议", "apkPackage" to release.packageName, "apkVersion" to release.version,
                "changeLog" to release.changeLog, "enable" to 1, "id" to release.code, "url" to release.url, "fileSize" to release.size,
                "forceUpdate" to if (release.force) 1 else 0)
        },
        "/shareLink" to { p, _ ->
            val user = me(p)
            val meeting = byNumber(p["meetingNum"])
            val link = "https://meeting.example/p/${meeting.num}"
            val shareType = p["shareType"]?.toIntOrNull() ?: 1
            mapOf("shareType" to shareType, "title" to meeting.subject, "webpageUrl" to link, "thumbUrl" to user.avatar,
                "description" to "${user.nickname} 邀请您参加会议\n会议主题：${meeting.subject}\n会议时间：${time(meeting)}\n" +
                    "会议号：${meeting.num}" + (if (meeting.password.isNotEmpty()) "\n会议密码：${meeting.password}" else "") + "\n$link")
        },
        "/mt/list" to { p, _ -> list(me(p), p) },
        "/mt/create" to { p, _ -> create(me(p), p) },
        "/mt/createReservation" to { p, _ -> item(reserve(me(p), p), me(p)) },
        "/mt/info" to { p, _ -> val user = me(p); item(meeting(p["id"]).also { visible(it, user) }, user) },
        "/mt/query" to { p, _ -> val user = me(p); item(admit(byNumber(p["meetingNum"]), user, p["password"]), user) },
        "/mt/join" to { p, _ -> join(me(p), p) },
        "/mt/edit" to { p, _ -> edit(me(p), p) },
        "/mt/cancel" to { p, _ ->
            val user = me(p)
            val meeting = owned(user, p["id"])
            if (meeting.state != 1) throw Refusal(400000, "会议已开始或已结束，无法取消")
            meeting.state = 4
            server.rooms.closeByBackend(meeting.roomUuid)
            announce(meeting, "会议取消", "${user.nickname} 取消了会议「${meeting.subject}」")
            null
        },
        "/mt/end" to { p, _ ->
            val meeting = owned(me(p), p["id"])
            if (meeting.state != 2) throw Refusal(400000, "会议未在进行中")
            server.rooms.closeByBackend(meeting.roomUuid)
            finish(meeting)
            null
        },
        "/mt/config/query" to { p, _ ->
            val user = me(p)
            val meeting = meeting(p["meetingId"])
            val public = StandInServer.gson.toJson(mapOf("chat" to meeting.chat, "lockMeeting" to meeting.lockMeeting))
            val isPublic = p["isPublic"] == "1" || p["isPublic"] == "true"
            mapOf("meetingId" to meeting.id, "uid" to user.uid.toString(), "configType" to if (isPublic) "public" else "root",
                "rootConfig" to if (isPublic) public else meeting.userConfig[user.uid] ?: """{"audio":"1","video":"1","chat":"${meeting.chat}"}""",
                "publicConfig" to public)
        },
        "/mt/config/add" to { p, _ ->
            val user = me(p)
            val meeting = meeting(p["meetingId"])
            val config = p["config"] ?: throw Refusal(400000, "配置不能为空")
            meeting.userConfig[user.uid] = config
            if (p["hostChange"] == "true" || p["hostChange"] == "1") {
                hosting(meeting, user)
                JsonParser.parseString(config).asJsonObject.get("chat")?.takeIf { !it.isJsonNull }?.let { meeting.chat = it.asString }
            }
            null
        },
        "/mt/config/update" to { p, _ ->
            val user = me(p)
            val meeting = meeting(p["meetingId"])
            hosting(meeting, user)
            val state = p["state"]?.takeIf { it == "0" || it == "1" } ?: throw Refusal(400000, "配置值错误")
            when (p["settingType"]) {
                "chat" -> meeting.chat = state
                "lockMeeting" -> meeting.lockMeeting = state
                else -> throw Refusal(400000, "未知配置")
            }
            null
        },
        "/mt/invite/edit" to { p, _ ->
            val user = me(p)
            val meeting = meeting(p["meetingId"])
            if (meeting.state > 2) throw Refusal(400000, "会议已结束")
            if (user.uid != meeting.ownerUid && user.uid !in meeting.joined) throw Refusal(400000, "无权邀请")
            invite(meeting, user, p["userIds"], p["deptIds"])
            meeting.invited.joinToString(",")
        },
        "/mt/setting/check" to { p, _ ->
            me(p)
            val meeting = meeting(p["meetingId"])
            if (meeting.shareAllowed) mapOf("status" to "0", "title" to "共享提示", "content" to "共享内容将被所有参会者看到", "url" to "")
            else mapOf("status" to "1", "title" to "无法共享", "content" to "会议主持人不允许共享", "url" to "${server.baseUrl}/licenses/faqs.html")
        },
        "/msg/list" to { p, _ -> messageList(me(p), p) },
        "/msg/count" to { p, _ ->
            val user = me(p)
            val type = p["type"]?.toIntOrNull() ?: 2
            mine(user, type).count { type == 3 || it.isRead == 0 }
        },
        "/msg/update" to { p, _ ->
            val user = me(p)
            val type = when (p["action"]) {
                "isRead" -> (messages.firstOrNull { it.id == p["id"] && it.uid == user.uid } ?: throw Refusal(400000, "消息不存在")).apply { isRead = 1 }.type
                "clearAll" -> (p["type"]?.toIntOrNull() ?: 3).also { messages.removeAll(mine(user, it)) }
                else -> throw Refusal(400000, "未知操作")
            }
            push(user.uid, if (type == 0) 3003000 else 3004000, "消息已更新")
            "ok"
        },
        "/feedback/commit" to { p, call ->
            val user = me(p)
            val desc = p["desc"]?.takeIf { it.isNotBlank() } ?: throw Refusal(400000, "请填写反馈内容")
            val images = call.parts.filter { it.name == "imageFile" && it.fileName != null }
            if (images.size > 4) throw Refusal(400000, "最多上传4张图片")
            val log = call.parts.firstOrNull { it.name == "logFile" && it.fileName != null }
            val feedback = Feedback("f${nextId++}", user.uid, desc, images.map { Files.Stored(it.fileName!!, it.bytes) },
                log?.let { Files.Stored(it.fileName!!, it.bytes) })
            feedbacks += feedback
            log("feedback ${feedback.id} from ${user.uid}: ${images.size} pictures, log ${log?.bytes?.size ?: 0} bytes")
            feedback.id
        },
        "/mqtt/devices/create" to { p, _ ->
            val deviceId = p["deviceId"]?.takeIf { it.isNotEmpty() } ?: newId()
            val device = devices.values.firstOrNull { it.deviceId == deviceId }
                ?: Device("device-" + sha1(deviceId).take(20), newId(), deviceId, p["deviceModel"]).also { devices[it.clientId] = it }
            device.model = p["deviceModel"]
            mapOf("broker" to server.brokerUrl, "clientId" to device.clientId, "secret" to device.secret)
        },
        "/mqtt/devices/operationUid" to { p, _ ->
            val device = devices.values.firstOrNull { it.deviceId == p["deviceId"] } ?: throw Refusal(400000, "设备不存在")
            val uid = p["uid"]?.toLongOrNull()
            when (p["operationType"]) {
                "1" -> {
                    device.uid = users[uid]?.takeIf { !it.deleted }?.uid ?: throw Refusal(400000, "用户不存在")
                    device.company = p["clientId"]
                }
                "2" -> if (uid == null || device.uid == uid) device.uid = null
                else -> throw Refusal(400000, "未知操作")
            }
            null
        },
    )

    // ---------------------------------------------------------------- users

    private fun registered(phone: String): User = user(phone) ?: User(nextUid++, phone, personal.clientId).also { user ->
        users[user.uid] = user
        personal.members += user.uid
        openCompany?.let { companies[it]?.members?.add(user.uid); user.clientId = it }
        log("registered ${user.uid} ($phone)")
    }

    /**
     * The code is only logged and stored for smsCode to read back, and no text message is sent,
     * whereas the backend delivers the code to the phone.
     */
    private fun sendSms(p: Map<String, String>): Any {
        val phone = p["phone"]?.takeIf { Regex("1[3-9]\\d{9}").matches(it) } ?: throw Refusal(400000, "手机号格式错误")
        val type = p["type"]?.toIntOrNull() ?: 0
        val code = Random.nextInt(1_000_000).toString().padStart(6, '0')
        val entry = Sms(nextId++, phone, code, type, System.currentTimeMillis() + 5 * 60_000)
        sms += entry
        log("SMS code for $phone: $code")
        return mapOf("phone" to phone, "smsId" to entry.smsId, "expire" to entry.expire, "next" to 60, "type" to type,
            "typeName" to if (type == 1) "BIND" else "LOGIN")
    }

    private fun login(p: Map<String, String>): Any {
        val type = p["type"]?.toIntOrNull() ?: 0
        val identifier = p["identifier"] ?: throw Refusal(400000, "账号不能为空")
        val certificate = p["certificate"] ?: throw Refusal(400000, "验证码不能为空")
        val user = when {
            identifier == "wx_login" -> {
                val bindId = nextId++
                wechatBinds[bindId] = "wx_" + sha1(certificate).take(12)
                val model = mapOf("bindType" to 2, "bindId" to bindId, "bindIdentifier" to wechatBinds[bindId], "nikeName" to "微信用户", "avatar" to null)
                throw Refusal(200030, bindId.toString(), StandInServer.gson.toJson(model))
            }
            type == 4 -> {
                val uid = switchTickets.remove(certificate) ?: throw Refusal(400000, "切换凭证无效")
                users[uid]?.takeIf { it.phone == identifier && !it.deleted } ?: throw Refusal(400000, "切换凭证无效")
            }
            type == 1 -> throw Refusal(400000, "不支持密码登录")
            else -> {
                val entry = sms.lastOrNull { it.smsId.toString() == p["smsId"] && it.phone == identifier }
                    ?: throw Refusal(400000, "请先获取验证码")
                if (entry.used || entry.expire < System.currentTimeMillis()) throw Refusal(400000, "验证码已过期，请重新获取")
                if (entry.code != certificate) throw Refusal(400000, "验证码错误")
                entry.used = true
                registered(identifier).also { user ->
                    p["bindId"]?.toLongOrNull()?.let { wechatBinds.remove(it) }?.let {
                        user.bindWechat = true
                        user.bindWechatNickName = "微信用户"
                    }
                }
            }
        }
        val session = openSession(user, if (type == 4) null else p["deviceId"], kick = type != 4)
        return mapOf("expire" to session.expire, "profile" to profile(user), "token" to session.token, "uid" to user.uid)
    }

    /** A new session of [user]; with [kick] its other sessions end and its other devices are told (220001). */
    private fun openSession(user: User, deviceId: String?, kick: Boolean = true): Session {
        if (kick) {
            sessions.values.filter { it.uid == user.uid && it.valid }.forEach { it.valid = false }
            devices.values.filter { it.uid == user.uid && it.deviceId != deviceId }.forEach {
                it.uid = null
                server.mqtt.publish("devices/${it.clientId}/user/meeting", StandInServer.gson.toJson(mapOf(
                    "content" to mapOf("type" to 10000, "typeName" to "MESSAGE_SYSTEM", "action" to 220001, "desc" to "您的账号已在其他设备登录", "msgId" to newId()),
                    "id" to newId(), "name" to "MESSAGE_SYSTEM")))
            }
        }
        return Session(newId(), user.uid, System.currentTimeMillis() + WEEK).also { sessions[it.token] = it }
    }

    private fun session(p: Map<String, String>): Session {
        val session = sessions[p["token"]]
        if (session == null || !session.valid || session.expire < System.currentTimeMillis() || session.uid.toString() != p["uid"])
            throw Refusal(200003, "登录已过期，请重新登录")
        return session
    }

    private fun me(p: Map<String, String>): User = users.getValue(session(p).uid)

    private fun bound(user: User): User = user.takeIf { it.bindWechat } ?: throw Refusal(200030, "微信账号未绑定")

    private fun profile(user: User): Any = mapOf(
        "avatar" to user.avatar, "meetingPrivateNum" to user.privateNum,
        "meetingPrivateNumMask" to user.privateNum.take(3) + "****" + user.privateNum.takeLast(3),
        "meetingPwd" to user.meetingPwd, "meetingShortNum" to user.privateNum.takeLast(6), "meetingUid" to user.meetingUid,
        "nickname" to user.nickname, "phone" to user.phone, "uid" to user.uid, "bindWechat" to user.bindWechat,
        "bindWechatNickName" to user.bindWechatNickName, "client" to clientInfo(companies.getValue(user.clientId)),
    )

    /** clientType: 0 the user's current company, 1 another one (the app lays out its company rows by it). */
    private fun clientInfo(c: Company, current: Boolean = true): Any = mapOf(
        "clientId" to c.clientId, "clientName" to c.name, "clientLogo" to null, "clientType" to if (current) 0 else 1,
        "scope" to "meeting", "accessTokenValidity" to WEEK.toString(), "begin" to c.begin, "expire" to c.begin + 365L * 24 * 3600_000,
        "enable" to 1, "clientDefault" to if (c.isDefault) 1 else 0, "userCount" to c.members.size,
    )

    // ---------------------------------------------------------------- meetings

    private fun meeting(id: String?): Meeting = meetings[id] ?: throw Refusal(400000, "会议不存在")

    private fun owned(user: User, id: String?): Meeting =
        meeting(id).takeIf { it.ownerUid == user.uid } ?: throw Refusal(400000, "只有会议创建者可以操作")

    private fun hosting(meeting: Meeting, user: User) {
        val role = server.rooms.room(meeting.roomUuid)?.members?.get(user.meetingUid)?.role
        if (meeting.ownerUid != user.uid && role != "host" && role != "cohost") throw Refusal(400000, "只有主持人可以操作")
    }

    private fun byNumber(num: String?): Meeting {
        val digits = num?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() } ?: throw Refusal(400000, "请输入会议号")
        val all = meetings.values.filter { it.num == digits }
        return all.lastOrNull { it.state <= 2 } ?: all.lastOrNull() ?: throw Refusal(400000, "会议不存在")
    }

    private fun concerns(meeting: Meeting, user: User) =
        meeting.ownerUid == user.uid || user.uid in meeting.invited || user.uid in meeting.joined

    private fun visible(meeting: Meeting, user: User) {
        if (!concerns(meeting, user) && user.uid !in companies.getValue(meeting.clientId).members) throw Refusal(400000, "无权查看该会议")
    }

    /** Checks that [user] may enter [meeting] with [password]; answers the meeting. */
    private fun admit(meeting: Meeting, user: User, password: String?): Meeting {
        when (meeting.state) {
            4 -> throw Refusal(400000, "会议已取消")
            3, 5 -> throw Refusal(400000, "会议已结束")
        }
        val invited = meeting.ownerUid == user.uid || user.uid in meeting.invited
        when (meeting.mode) {
            2 -> if (!invited) throw Refusal(400000, "该会议为安全会议，仅限受邀人加入")
            1 -> if (!invited && user.uid !in companies.getValue(meeting.clientId).members) throw Refusal(400000, "该会议仅限企业内成员加入")
        }
        if (!invited && user.uid !in meeting.joined && meeting.password.isNotEmpty() && meeting.password != password)
            throw Refusal(400000, "会议密码错误")
        return meeting
    }

    private fun newMeeting(owner: User, p: Map<String, String>, type: Int, num: String): Meeting {
        val company = companies.getValue(owner.clientId)
        if (company.isDefault || !company.mayCreateMeetings) throw Refusal(400001, "当前企业暂无创建会议权限")
        val id = "m${nextId++}"
        val meeting = Meeting(id, num, "room-$id-" + newId().take(6), owner.uid, company.clientId, type,
            p["meetingMode"]?.toIntOrNull()?.takeIf { it in 1..3 } ?: 1,
            p["subject"]?.takeIf { it.isNotBlank() } ?: "${owner.nickname}的会议", p["password"] ?: "")
        meetings[id] = meeting
        server.rooms.create(meeting.roomUuid, meeting.subject, owner.meetingUid, meeting.password, owner.nickname)
        return meeting
    }

    private fun randomNumber(): String {
        var num: String
        do num = (1_000_000_000L + Random.nextLong(9_000_000_000L)).toString() while (meetings.values.any { it.num == num && it.state <= 2 })
        return num
    }

    private fun create(user: User, p: Map<String, String>): Any {
        val type = p["type"]?.toIntOrNull() ?: 1
        val running = meetings.values.firstOrNull { type == 2 && it.num == user.privateNum && it.state == 2 }
        val hosted = meetings.values.firstOrNull { it !== running && it.ownerUid == user.uid && it.state == 2 && inRoom(user, it) }
        if (hosted != null) return item(hosted, user, last = hosted)
        val meeting = running ?: newMeeting(user, p, type, if (type == 2) user.privateNum else randomNumber()).apply {
            state = 2
            startTime = System.currentTimeMillis()
        }
        meeting.joined += user.uid
        server.rooms.admit(meeting.roomUuid, user.meetingUid)
        if (running == null) push(user.uid, 221002, "会议已创建")
        return item(meeting, user, create = running == null)
    }

    private fun reserve(user: User, p: Map<String, String>): Meeting {
        val start = p["reservationStartTime"]?.toLongOrNull() ?: throw Refusal(400000, "请选择开始时间")
        val end = p["reservationEndTime"]?.toLongOrNull() ?: throw Refusal(400000, "请选择结束时间")
        if (end <= start) throw Refusal(400000, "结束时间须晚于开始时间")
        if (start < System.currentTimeMillis() - 15 * 60_000) throw Refusal(400000, "开始时间不能早于当前时间")
        val meeting = newMeeting(user, p, 3, randomNumber())
        meeting.reserveStart = start
        meeting.reserveEnd = end
        push(user.uid, 221002, "会议已预约")
        invite(meeting, user, p["userIds"], p["deptIds"])
        return meeting
    }

    private fun invite(meeting: Meeting, by: User, userIds: String?, deptIds: String?) {
        val depts = deptIds.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        meeting.deptIds = (meeting.deptIds.split(',') + depts).filter { it.isNotEmpty() }.distinct().joinToString(",")
        val wanted = userIds.orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.filter { users[it]?.deleted == false } +
            depts.flatMap { companies[it]?.members.orEmpty() }
        wanted.filter { it != meeting.ownerUid && meeting.invited.add(it) }.forEach { uid ->
            message(uid, 0, "会议邀请", "${by.nickname} 邀请您参加会议「${meeting.subject}」，会议号 ${meeting.num}，时间 ${time(meeting)}", "", meeting.id)
            push(uid, 3001001, "您有新的会议邀请")
        }
    }

    private fun join(user: User, p: Map<String, String>): Any {
        val meeting = admit(meetings[p["id"]] ?: byNumber(p["meetingNum"]), user, p["password"])
        val other = runningRoomOf(user, meeting)
        if (meeting.state == 1) {
            meeting.state = 2
            meeting.startTime = System.currentTimeMillis()
            push(meeting.ownerUid, 221002, "会议已开始")
            meeting.invited.forEach { push(it, 3001002, "会议已开始") }
        }
        meeting.joined += user.uid
        server.rooms.admit(meeting.roomUuid, user.meetingUid)
        return item(meeting, user, last = other)
    }

    private fun runningRoomOf(user: User, except: Meeting): Meeting? = meetings.values.firstOrNull {
        it !== except && it.state == 2 && inRoom(user, it)
    }

    private fun inRoom(user: User, meeting: Meeting) = server.rooms.room(meeting.roomUuid)?.members?.containsKey(user.meetingUid) == true

    private fun edit(user: User, p: Map<String, String>): Any {
        val meeting = owned(user, p["id"])
        if (meeting.state != 1) throw Refusal(400000, "会议已开始或已结束，无法修改")
        p["subject"]?.takeIf { it.isNotBlank() }?.let { meeting.subject = it }
        p["password"]?.let { meeting.password = it }
        val start = p["reservationStartTime"]?.toLongOrNull() ?: meeting.reserveStart
        val end = p["reservationEndTime"]?.toLongOrNull() ?: meeting.reserveEnd
        if (end <= start) throw Refusal(400000, "结束时间须晚于开始时间")
        meeting.reserveStart = start
        meeting.reserveEnd = end
        server.rooms.room(meeting.roomUuid)?.let { it.name = meeting.subject; it.password = meeting.password }
        if (p.containsKey("userIds") || p.containsKey("deptIds")) {
            val keep = p["userIds"].orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
            meeting.deptIds = ""
            meeting.invited.retainAll(keep)
        }
        announce(meeting, "会议变更", "${user.nickname} 修改了会议「${meeting.subject}」，时间 ${time(meeting)}")
        invite(meeting, user, p["userIds"], p["deptIds"])
        return item(meeting, user)
    }

    /** A meeting message to every invitee, and the list refresh pushes. */
    private fun announce(meeting: Meeting, title: String, content: String) {
        push(meeting.ownerUid, 221002, title)
        meeting.invited.forEach {
            message(it, 0, title, content, "", meeting.id)
            push(it, 3001002, title)
        }
    }

    private fun finish(meeting: Meeting) {
        meeting.state = 5
        meeting.endTime = System.currentTimeMillis()
        push(meeting.ownerUid, 221002, "会议已结束")
        (meeting.invited + meeting.joined - meeting.ownerUid).forEach { push(it, 3001002, "会议已结束") }
    }

    /** [meeting] as [user] sees it; in a [listed] one, a running meeting the user has left shows as 6 (left). */
    private fun item(meeting: Meeting, user: User, create: Boolean = false, last: Meeting? = null, listed: Boolean = false): Map<String, Any?> {
        val owner = users.getValue(meeting.ownerUid)
        val inRoom = server.rooms.room(meeting.roomUuid)?.members?.containsKey(user.meetingUid) == true
        val state = if (listed && meeting.state == 2 && user.uid in meeting.joined && !inRoom) 6 else meeting.state
        val start = if (meeting.type == 3) meeting.reserveStart else meeting.startTime
        val zoned = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault())
        return mapOf(
            "displayName" to user.nickname, "id" to meeting.id, "meetingNum" to meeting.num, "roomUuid" to meeting.roomUuid,
            "ownerNickname" to owner.nickname, "role" to if (meeting.ownerUid == user.uid) "host" else "member",
            "subject" to meeting.subject, "startTime" to meeting.startTime, "endTime" to meeting.endTime,
            "reservationStartTime" to meeting.reserveStart, "reservationEndTime" to meeting.reserveEnd,
            "startTimeStr" to zoned.format(DateTimeFormatter.ofPattern("HH:mm")), "weekday" to weekDay(zoned.toLocalDate()),
            "password" to meeting.password, "state" to "$state", "joinType" to if (last != null) "0" else "1",
            "editable" to (meeting.ownerUid == user.uid && meeting.state == 1), "type" to "${meeting.type}",
            "meetingMode" to "${meeting.mode}", "meetingModeName" to listOf("标准会议", "安全会议", "开放会议")[meeting.mode - 1],
            "invitedUsers" to meeting.invited.mapNotNull { users[it] }.map {
                mapOf("id" to it.uid.toString(), "userName" to it.nickname, "role" to "member", "avatar" to it.avatar,
                    "deptId" to it.clientId, "deptName" to companies[it.clientId]?.name)
            },
            "userIds" to meeting.invited.joinToString(","), "deptIds" to meeting.deptIds,
            "tenantName" to companies[meeting.clientId]?.name, "create" to create, "currentTimeMillis" to System.currentTimeMillis(),
            "lastMeetingInfo" to last?.let { item(it, user) },
            "signVoList" to listOf(mapOf("name" to listOf("标准", "安全", "开放")[meeting.mode - 1], "color" to "#3D7BF7")),
        )
    }

    private fun list(user: User, p: Map<String, String>): Any {
        val page = p["pageNum"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val type = p["type"]?.toIntOrNull() ?: 2
        val text = p["queryText"]?.trim().orEmpty()
        val today = LocalDate.now()
        val startOf = { m: Meeting -> if (m.type == 3 && m.state == 1) m.reserveStart else m.startTime }
        val mine = meetings.values.filter { concerns(it, user) }.filter {
            text.isEmpty() || it.subject.contains(text) || it.num.contains(text.filter(Char::isDigit).ifEmpty { "-" })
        }
        val chosen = when (type) {
            1 -> mine.filter { it.state == 2 || it.state == 1 && day(it.reserveStart) == today }.sortedBy(startOf)
            3 -> mine.filter { it.state >= 3 }.sortedByDescending { maxOf(it.endTime, startOf(it), it.createdAt) }
            4 -> mine.filter { it.type != 3 && it.state == 2 }.sortedBy(startOf)
            else -> mine.filter { it.state <= 2 }.sortedBy(startOf)
        }
        val rows = chosen.drop((page - 1) * PAGE).take(PAGE)
        val groups = rows.groupBy { day(maxOf(startOf(it), if (type == 3) it.createdAt else 0)) }.map { (date, list) ->
            mapOf("weekDay" to if (date == today) "今天" else weekDay(date), "startTimeStr" to date.format(DateTimeFormatter.ofPattern("MM月dd日")),
                "startTime" to date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "meetingRows" to list.map { item(it, user, listed = true) })
        }
        return mapOf("rows" to groups, "pageNum" to page, "hasNextPage" to (chosen.size > page * PAGE))
    }

    private fun time(m: Meeting): String = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        .format(Instant.ofEpochMilli(if (m.type == 3) m.reserveStart else maxOf(m.startTime, m.createdAt)).atZone(ZoneId.systemDefault()))

    private fun day(ms: Long): LocalDate = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()

    private fun weekDay(date: LocalDate) = "星期" + "一二三四五六日"[date.dayOfWeek.value - 1]

    // ---------------------------------------------------------------- messages

    private fun message(uid: Long, type: Int, title: String, content: String, url: String, meetingId: String) {
        messages += Message("msg${nextId++}", uid, type, title, content, url, meetingId)
        push(uid, if (type == 0) 3003000 else 3004000, title)
    }

    private fun mine(user: User, type: Int): List<Message> =
        messages.filter { it.uid == user.uid && (type >= 2 || it.type == type) }

    private fun messageList(user: User, p: Map<String, String>): Any {
        val page = p["pageNum"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val type = p["type"]?.toIntOrNull() ?: 3
        val all = mine(user, type).filter { type != 2 || it.isRead == 0 }.sortedByDescending { it.createTime }
        val rows = all.drop((page - 1) * PAGE).take(PAGE)
        val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val groups = rows.groupBy { day(it.createTime) }.map { (date, list) ->
            mapOf("createTime" to date.toString(), "messageRows" to list.map {
                mapOf("id" to it.id, "type" to "${it.type}", "createTime" to stamp.format(Instant.ofEpochMilli(it.createTime).atZone(ZoneId.systemDefault())),
                    "title" to it.title, "content" to it.content, "url" to it.url, "meetingId" to it.meetingId, "isRead" to it.isRead)
            })
        }
        return mapOf("rows" to groups, "pageNum" to page, "hasNextPage" to (all.size > page * PAGE))
    }

    private companion object {
        const val WEEK = 7L * 24 * 3600_000
        const val PAGE = 10
    }
}
