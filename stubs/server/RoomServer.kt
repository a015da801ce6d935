// Stand-in for the vendor room server and the push side of its IM and RTC services (no such server can be reached from here).
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLDecoder

/**
 * Rooms with members, roles (host, cohost, member), room and member properties, streams and a per-room event
 * sequence. Room API: `<baseUrl>/scene/apps/{appKey}/v1|v2/...` answering NEResult {code 0, requestId, msg, ts,
 * data}; the IM and RTC stand-ins call `<baseUrl>/im/...` and `<baseUrl>/rtc/...` and get their pushes over MQTT
 * (PROTOCOL.md §C, §D). Rooms are made by the backend for its meetings, or by [create].
 *
 * A test plays other members through [join], [leave], [setStream], [sendCustom], [sendChat], [sendFile]; they are
 * "virtual": the server acts for their clients (they sit in the RTC channel and the chatroom, and what reaches them
 * is kept in [Member.received]).
 */
class RoomServer(private val server: StandInServer) {
    class Prop(val value: String, val time: Long = System.currentTimeMillis())

    class Member(val userUuid: String, var name: String, var icon: String?, var role: String, val rtcUid: Long, val virtual: Boolean) {
        val properties = LinkedHashMap<String, Prop>()
        /** The streams that are on: audio, video, subVideo → since when. */
        val streams = LinkedHashMap<String, Long>()
        var rtcState = 1
        var chatroomState = 1
        val rtcToken = newId()
        /** Custom and chat messages that reached a virtual member. */
        val received = mutableListOf<Map<String, Any?>>()
        /** The deviceId header of its entry; null for a virtual member. */
        var deviceId: String? = null
        val audioOn get() = "audio" in streams
        val videoOn get() = "video" in streams
    }

    class Room(val uuid: String, var name: String, val ownerUuid: String, var password: String, val chatroomId: String) {
        /**
         * Every room starts with this fixed appKey; the room API overwrites it with the appKey in
         * each call's path, so pushes carry the appKey of the latest call.
         */
        var appKey = "twhmeeting"
        val rtcCid = "rtc-$uuid"
        var sequence = 0
        val properties = LinkedHashMap<String, Prop>()
        val members = LinkedHashMap<String, Member>()
        /** Users the backend let in (owner, invitees, users who passed its password check). */
        val admitted = mutableSetOf<String>()
        var closed = false
        val startTime = System.currentTimeMillis()
        /** Every event sent to the room, as JSON. */
        val events = mutableListOf<String>()
    }

    /** An engine in an RTC channel: what the RTC stand-in last reported (or what a virtual member does). */
    class Peer(val channel: String, val uid: Long, val topic: String?) {
        var audio = false
        var audioMuted = false
        var video = false
        var videoMuted = false
        var subVideo = false
        var volume = 0
    }

    private class RoomError(val code: Int, message: String) : Exception(message)

    val rooms = LinkedHashMap<String, Room>()
    private val passwords = HashMap<String, String>()
    private val userTokens = HashMap<String, String>()
    private val imTokens = HashMap<String, String>()
    /** account → the MQTT topic prefix of its IM session. */
    private val imSessions = HashMap<String, String>()
    private val peers = LinkedHashMap<String, Peer>()
    private var nextRtcUid = 1000L
    private var nextChatroom = 70_000_000L
    private var nextSession = 1

    // ---------------------------------------------------------------- test side

    fun room(uuid: String): Room? = rooms[uuid]

    fun member(roomUuid: String, userUuid: String): Member? = rooms[roomUuid]?.members?.get(userUuid)

    /** What the RTC engine of [userUuid] in [roomUuid] sends, as the others in the channel hear it. */
    fun peer(roomUuid: String, userUuid: String): Peer? =
        rooms[roomUuid]?.let { room -> room.members[userUuid]?.let { peers["${room.rtcCid}/${it.rtcUid}"] } }

    /** A room, as the backend makes one for each meeting. */
    fun create(uuid: String, name: String, ownerUuid: String, password: String, ownerName: String? = null): Room = synchronized(server) {
        rooms.getOrPut(uuid) {
            Room(uuid, name, ownerUuid, password, (nextChatroom++).toString()).also { it.admitted += ownerUuid; log("room $uuid ($name)") }
        }
    }

    fun admit(roomUuid: String, userUuid: String) {
        rooms[roomUuid]?.admitted?.add(userUuid)
    }

    /** [userUuid] joins [roomUuid] as a virtual member, with its RTC engine in the channel and its chat in the chatroom. */
    fun join(roomUuid: String, userUuid: String, name: String, role: String = "member"): Member = synchronized(server) {
        val room = open(roomUuid)
        val member = enter(room, userUuid, name, null, role, emptyMap(), virtual = true)
        rtcJoin(room, member, null)
        chatroomEnter(room, member)
        member
    }

    fun leave(roomUuid: String, userUuid: String) = synchronized(server) {
        val room = open(roomUuid)
        remove(room, member(room, userUuid), member(room, userUuid), "LEAVE_BY_SELF")
    }

    /** A virtual member turns its [type] stream (audio, video, subVideo) on or off. */
    fun setStream(roomUuid: String, userUuid: String, type: String, on: Boolean) = synchronized(server) {
        val room = open(roomUuid)
        val member = member(room, userUuid)
        stream(room, member, member, type, on)
    }

    fun sendCustom(roomUuid: String, fromUuid: String, toUuid: String?, cmdId: Int, message: String) = synchronized(server) {
        val room = open(roomUuid)
        val from = member(room, fromUuid)
        custom(room, from, toUuid?.let { listOf(member(room, it)) } ?: room.members.values.filter { it !== from }, cmdId, message)
    }

    fun sendChat(roomUuid: String, fromUuid: String, text: String) = synchronized(server) {
        val room = open(roomUuid)
        val from = member(room, fromUuid)
        chat(room, from, mapOf("uuid" to newId(), "msgType" to "text", "content" to text,
            "remoteExtension" to mapOf("fromAccount" to fromUuid)), null)
    }

    /** [fromUuid] shares a file in the chatroom: uploaded, then sent as a file message. */
    fun sendFile(roomUuid: String, fromUuid: String, name: String, bytes: ByteArray) = synchronized(server) {
        val room = open(roomUuid)
        val url = server.files.put(name, bytes)
        chat(room, member(room, fromUuid), mapOf("uuid" to newId(), "msgType" to "file", "attachment" to mapOf("url" to url,
            "displayName" to name, "extension" to name.substringAfterLast('.'), "md5" to server.files.get(url)?.md5, "size" to bytes.size),
            "remoteExtension" to mapOf("fromAccount" to fromUuid)), null)
    }

    fun end(roomUuid: String) = synchronized(server) { close(open(roomUuid), null, "CLOSE_BY_BACKEND") }

    /** The backend ended or cancelled the meeting of [roomUuid]. */
    fun closeByBackend(roomUuid: String) {
        rooms[roomUuid]?.takeIf { !it.closed }?.let { close(it, null, "CLOSE_BY_BACKEND") }
    }

    // ---------------------------------------------------------------- HTTP

    fun handle(call: Call): Reply = try {
        val path = call.path.trimStart('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val data = when (path[0]) {
            "im" -> im(path.drop(1).joinToString("/"), call)
            "rtc" -> rtc(path[1], call.json)
            else -> api(path.drop(2), call)
        }
        result(0, "success", data)
    } catch (e: RoomError) {
        result(e.code, e.message, null)
    }

    private fun result(code: Int, msg: String?, data: Any?) =
        Reply.json(mapOf("code" to code, "requestId" to newId(), "msg" to msg, "ts" to System.currentTimeMillis(), "data" to data))

    private fun api(path: List<String>, call: Call): Any? {
        val appKey = path[0]
        val route = path.drop(1)
        val m = call.method
        if (route == listOf("v1", "login") || route == listOf("v1", "checkToken")) {
            val user = call.header("user") ?: throw RoomError(401, "no user")
            val token = call.header("token") ?: throw RoomError(401, "no token")
            if (!accountOk(user, token)) throw RoomError(401, "账号或密码错误")
            if (route[1] == "checkToken") return null
            return accountInfo(user, appKey)
        }
        if (route == listOf("v1", "anonymous", "login")) {
            // Each anonymous login makes a fresh account with a random password. Nothing in the
            // call is read, so two calls never give the same user.
            val user = "anonymous-" + newId().take(8)
            passwords[user] = newId()
            return accountInfo(user, appKey)
        }
        if (route.size < 3 || route[1] != "rooms") throw RoomError(404, "no such path")
        val me = caller(call)
        val roomUuid = route[2]
        val rest = route.drop(3)
        if (route[0] == "v2" && rest.isEmpty()) return when (m) {
            "PUT" -> {
                val body = call.json
                create(roomUuid, body.str("roomName") ?: roomUuid, me, body.str("password") ?: "").let {
                    it.appKey = appKey
                    mapOf("roomName" to it.name, "roomUuid" to it.uuid, "config" to mapOf("sceneType" to "MEETING"))
                }
            }
            "DELETE" -> {
                val room = open(roomUuid)
                val member = member(room, me)
                if (member.role != "host" && member.role != "cohost") throw RoomError(1002, "没有权限")
                close(room, member, "CLOSE_BY_MEMBER")
                server.backend.roomClosed(roomUuid)
                null
            }
            else -> throw RoomError(404, "no such path")
        }
        if (route[0] == "v2" && rest == listOf("config")) return template()
        val room = open(roomUuid)
        room.appKey = appKey
        return when {
            rest == listOf("entry") || rest == listOf("entryLive") -> entry(room, me, call.json, call.header("deviceId"))
            rest == listOf("snapshot") -> mapOf("sequence" to room.sequence, "snapshot" to snapshot(room))
            rest == listOf("send") -> custom(room, member(room, me), room.members.values.filter { it.userUuid != me },
                call.json.get("cmdId").asInt, call.json.str("message") ?: "")
            rest == listOf("rtc", "join") -> member(room, me).let { mapOf("rtcToken" to it.rtcToken, "rtcCid" to room.rtcCid) }
            rest == listOf("rtc", "leave") -> { rtcLeave(room, member(room, me)); null }
            rest.size == 2 && rest[0] == "properties" -> roomProperty(room, member(room, me), rest[1], if (m == "PUT") call.json.get("value") else null)
            rest.size >= 2 && rest[0] == "members" -> {
                val operator = member(room, me)
                val target = member(room, rest[1])
                when {
                    rest.size == 2 && m == "DELETE" -> {
                        if (target !== operator) boss(operator)
                        remove(room, target, operator, if (target === operator) "LEAVE_BY_SELF" else "KICK_OUT")
                        null
                    }
                    rest.size == 2 && m == "PUT" -> changeInfo(room, operator, target, call.json)
                    rest.size == 3 && rest[2] == "handoverRole" -> handOver(room, operator, target)
                    rest.size == 3 && rest[2] == "send" -> custom(room, operator, listOf(target), call.json.get("cmdId").asInt, call.json.str("message") ?: "")
                    rest.size == 4 && rest[2] == "properties" -> memberProperty(room, operator, target, rest[3], if (m == "PUT") call.json.get("value") else null)
                    rest.size == 4 && rest[2] == "streams" -> {
                        if (target !== operator && (m == "PUT" || operator.role !in BOSSES)) throw RoomError(1002, "没有权限")
                        stream(room, target, operator, rest[3], m == "PUT")
                        null
                    }
                    else -> throw RoomError(404, "no such path")
                }
            }
            else -> throw RoomError(404, "no such path")
        }
    }

    private fun accountInfo(user: String, appKey: String): Any {
        val userToken = newId()
        userTokens[userToken] = user
        val imToken = imTokens.getOrPut(user) { newId() }
        return mapOf("userUuid" to user, "userToken" to userToken, "imToken" to imToken, "imKey" to appKey, "rtcKey" to appKey)
    }

    /**
     * Three tokens are taken for a user: a password this class made (virtual and anonymous users),
     * a userToken it handed out at login, or the meeting password of the backend user with that
     * id, unless that user is deleted.
     */
    private fun accountOk(user: String, token: String): Boolean =
        passwords[user] == token || userTokens[token] == user || server.backend.userByMeetingUid(user)?.takeIf { !it.deleted }?.meetingPwd == token

    private fun caller(call: Call): String {
        val user = call.header("user") ?: throw RoomError(401, "no user")
        if (!accountOk(user, call.header("token") ?: "")) throw RoomError(1026, "token expired")
        return user
    }

    private fun open(uuid: String): Room = rooms[uuid]?.takeIf { !it.closed } ?: throw RoomError(1004, "房间不存在")

    private fun member(room: Room, userUuid: String): Member = room.members[userUuid] ?: throw RoomError(404, "成员不在房间中")

    private fun boss(member: Member) {
        if (member.role !in BOSSES) throw RoomError(1002, "没有权限")
    }

    private fun template(): Any {
        // The same fixed config is answered for every room and appKey: role limits of 1, 4 and
        // 300, and fixed media params for every role.
        val params = mapOf("audio" to mapOf("profile" to "SPEECH_STANDARD", "scenario" to "SPEECH"),
            "video" to mapOf("width" to 640, "height" to 480, "fps" to 15), "screen" to mapOf("videoProfile" to "HD1080p", "fps" to 10))
        val all = mapOf("roles" to BOSSES + "member")
        return mapOf("sceneType" to "MEETING",
            "roleConfigs" to mapOf("host" to mapOf("limit" to 1, "superRole" to true, "params" to params),
                "cohost" to mapOf("limit" to 4, "superRole" to false, "params" to params),
                "member" to mapOf("limit" to 300, "superRole" to false, "params" to params)),
            "permissions" to mapOf("room" to mapOf("properties" to mapOf("whiteboard" to all)),
                "member" to mapOf("streams" to mapOf("audio" to all, "video" to all, "subVideo" to all))))
    }

    // ---------------------------------------------------------------- room state and events

    private fun entry(room: Room, me: String, body: JsonObject, deviceId: String?): Any {
        val locked = room.properties["lock"]?.value == "1"
        if (me != room.ownerUuid && locked && me !in room.members) throw RoomError(1005, "会议已锁定")
        if (me !in room.admitted && room.password.isNotEmpty() && body.str("password") != room.password) throw RoomError(1019, "密码错误")
        val properties = body.getAsJsonObject("properties")?.entrySet()?.associate { (k, v) ->
            k to (if (v.isJsonObject) v.asJsonObject.str("value") else v.asString).orEmpty()
        } ?: emptyMap()
        // For a client that is not virtual, the role asked for in the body is ignored: enter makes
        // it host only if it is the owner and no host is present, and member in every other case.
        val member = enter(room, me, body.str("userName") ?: me, body.str("userIcon"), body.str("role") ?: "", properties, virtual = false)
        member.deviceId = deviceId
        // The whiteboard auth is made up here: a random nonce and a SHA-1 of appKey, nonce and
        // time, which this class never checks.
        val wbNonce = newId().take(8)
        val now = System.currentTimeMillis()
        return mapOf(
            "member" to memberJson(member) + mapOf("rtcKey" to room.appKey, "rtcToken" to member.rtcToken,
                "wbAuth" to mapOf("nonce" to wbNonce, "curTime" to now, "checksum" to sha1(room.appKey + wbNonce + now), "wbKey" to room.appKey)),
            "room" to roomJson(room),
        )
    }

    private fun enter(room: Room, userUuid: String, name: String, icon: String?, role: String, properties: Map<String, String>, virtual: Boolean): Member {
        room.members[userUuid]?.let { it.name = name; it.icon = icon; return it }
        if (virtual) passwords.putIfAbsent(userUuid, newId())
        val hostHere = room.members.values.any { it.role == "host" }
        val given = when {
            !hostHere && (userUuid == room.ownerUuid || role == "host" && virtual) -> "host"
            role == "cohost" && virtual -> "cohost"
            else -> "member"
        }
        val member = Member(userUuid, name, icon, given, nextRtcUid++, virtual)
        properties.forEach { (k, v) -> member.properties[k] = Prop(v) }
        room.members[userUuid] = member
        event(room, 30, mapOf("members" to listOf(memberJson(member)), "operatorMember" to info(member)))
        return member
    }

    private fun remove(room: Room, member: Member, operator: Member, reason: String) {
        rtcLeave(room, member, event = false)
        chatroomExit(room, member, event = false)
        event(room, 33, mapOf("members" to listOf(info(member) + mapOf("rtcUid" to "${member.rtcUid}", "reason" to mapOf("type" to reason, "deviceId" to member.deviceId))),
            "operatorMember" to info(operator)))
        room.members.remove(member.userUuid)
    }

    private fun close(room: Room, operator: Member?, reason: String) {
        event(room, 51, mapOf("reason" to reason, "operatorMember" to (operator?.let { info(it) } ?: SYSTEM)))
        // Every engine left in the channel gets onDisconnect with a fixed reason 0, whatever the
        // close reason was.
        peers.values.filter { it.channel == room.rtcCid }.forEach { rtcPush(it, "onDisconnect", mapOf("reason" to 0)) }
        peers.values.removeIf { it.channel == room.rtcCid }
        room.closed = true
        log("room ${room.uuid} closed: $reason")
    }

    private fun changeInfo(room: Room, operator: Member, target: Member, body: JsonObject): Any? {
        body.str("userName")?.let { name ->
            if (target !== operator) boss(operator)
            target.name = name
            event(room, 71, mapOf("userName" to name, "member" to info(target)))
        }
        body.str("role")?.let { role ->
            boss(operator)
            if (role !in BOSSES + "member") throw RoomError(1002, "角色不存在")
            if (role == "host" || target.role == "host" && operator.role != "host") throw RoomError(1002, "没有权限")
            // This limit of 4 cohosts is the same number the fixed template reports.
            if (role == "cohost" && room.members.values.count { it.role == "cohost" } >= 4) throw RoomError(1002, "联席主持人已满")
            target.role = role
            event(room, 70, mapOf("role" to role, "member" to info(target)))
        }
        return null
    }

    private fun handOver(room: Room, operator: Member, target: Member): Any? {
        if (operator.role != "host") throw RoomError(1002, "没有权限")
        target.role = "host"
        event(room, 70, mapOf("role" to "host", "member" to info(target)))
        operator.role = "member"
        event(room, 70, mapOf("role" to "member", "member" to info(operator)))
        return null
    }

    private fun roomProperty(room: Room, operator: Member, key: String, value: JsonElement?): Any? {
        if (value == null) {
            room.properties.remove(key) ?: return null
            event(room, 11, mapOf("key" to key, "operatorMember" to info(operator)))
        } else {
            val prop = Prop(value.asString)
            room.properties[key] = prop
            event(room, 10, mapOf("properties" to mapOf(key to propJson(prop)), "operatorMember" to info(operator)))
        }
        return null
    }

    private fun memberProperty(room: Room, operator: Member, target: Member, key: String, value: JsonElement?): Any? {
        if (target !== operator) boss(operator)
        if (value == null) {
            target.properties.remove(key) ?: return null
            event(room, 21, mapOf("key" to key, "member" to info(target), "operatorMember" to info(operator)))
        } else {
            val prop = Prop(value.asString)
            target.properties[key] = prop
            event(room, 20, mapOf("properties" to mapOf(key to propJson(prop)), "member" to info(target), "operatorMember" to info(operator)))
        }
        return null
    }

    private fun stream(room: Room, target: Member, operator: Member, type: String, on: Boolean) {
        if (type !in listOf("audio", "video", "subVideo")) throw RoomError(404, "no such stream")
        if (on) {
            val time = System.currentTimeMillis()
            target.streams[type] = time
            event(room, 40, mapOf("streams" to mapOf(type to mapOf("value" to 1, "time" to time)), "member" to info(target),
                "operatorMember" to info(operator), "roomUuid" to room.uuid))
        } else {
            target.streams.remove(type) ?: return
            event(room, 41, mapOf("streamType" to type, "member" to info(target), "roomUuid" to room.uuid, "operatorMember" to info(operator)))
        }
        // A virtual member's engine follows its room streams, as the app's own engine does.
        if (target.virtual) peers["${room.rtcCid}/${target.rtcUid}"]?.let { peer ->
            when (type) {
                "audio" -> { peer.audio = on; peer.audioMuted = !on }
                "video" -> { peer.video = on; peer.videoMuted = !on }
                else -> peer.subVideo = on
            }
            rtcChanged(peer, type)
        }
    }

    private fun custom(room: Room, from: Member, to: List<Member>, cmdId: Int, message: String): Any? {
        val data = if (cmdId == 99) mapOf("message" to mapOf("body" to message), "operatorMember" to info(from))
        else mapOf("message" to message, "operatorMember" to info(from))
        val json = StandInServer.gson.toJson(mapOf("cmd" to cmdId, "type" to "RM", "appKey" to room.appKey, "roomUuid" to room.uuid, "data" to data))
        to.forEach {
            if (it.virtual) it.received += mapOf("cmd" to cmdId, "from" to from.userUuid, "message" to message)
            else passthrough(it.userUuid, json)
        }
        return null
    }

    /** Sends a sequenced room event to every member of [room]. */
    private fun event(room: Room, cmd: Int, data: Map<String, Any?>) {
        room.sequence++
        val json = StandInServer.gson.toJson(mapOf("cmd" to cmd, "type" to "R", "appKey" to room.appKey, "roomUuid" to room.uuid,
            "sequence" to room.sequence, "data" to data))
        room.events += json
        room.members.values.filter { !it.virtual }.forEach { passthrough(it.userUuid, json) }
    }

    private fun passthrough(account: String, body: String) {
        // An account with no IM session gets nothing: the push is dropped, not kept for a later
        // login.
        imSessions[account]?.let { server.mqtt.publish("$it/passthrough", body) }
    }

    private fun info(m: Member) = mapOf("userUuid" to m.userUuid, "userName" to m.name, "role" to m.role)

    private fun propJson(p: Prop) = mapOf("value" to p.value, "time" to p.time)

    private fun memberJson(m: Member): Map<String, Any?> = mapOf(
        "userName" to m.name, "userUuid" to m.userUuid, "userIcon" to m.icon, "role" to m.role, "rtcUid" to "${m.rtcUid}",
        "clientType" to if (m.virtual) "web" else "android",
        "properties" to mapOf("states" to mapOf("rtcState" to m.rtcState, "chatroomState" to m.chatroomState)) + m.properties.mapValues { propJson(it.value) },
        "streams" to m.streams.mapValues { mapOf("value" to 1, "time" to it.value) },
    )

    private fun roomJson(room: Room): Map<String, Any?> = mapOf(
        "rtcCid" to room.rtcCid, "roomName" to room.name, "roomUuid" to room.uuid, "password" to room.password.ifEmpty { null },
        "livePassword" to null, "remainingSeconds" to null,
        "properties" to mapOf("chatRoom" to mapOf("chatRoomId" to room.chatroomId, "roomCreatorId" to room.ownerUuid),
            "whiteboard" to mapOf("channelName" to "wb-${room.uuid}"), "rtc" to mapOf("startTime" to room.startTime)) +
            room.properties.mapValues { propJson(it.value) },
    )

    private fun snapshot(room: Room) = mapOf("room" to roomJson(room), "members" to room.members.values.map(::memberJson))

    // ---------------------------------------------------------------- IM

    private fun im(action: String, call: Call): Any? {
        if (action == "upload") {
            val name = call.query["name"] ?: "file"
            val url = server.files.put(name, call.body)
            // Any body that ImageIO cannot read as an image still uploads, with width and height
            // left null.
            val image = runCatching { javax.imageio.ImageIO.read(call.body.inputStream()) }.getOrNull()
            return mapOf("url" to url, "md5" to server.files.get(url)?.md5, "size" to call.body.size, "width" to image?.width, "height" to image?.height)
        }
        // an upload's body is the file itself, any other call's is JSON
        val body = call.json
        val account = body.str("account") ?: throw RoomError(401, "no account")
        when (action) {
            "login" -> {
                if (imTokens[account] != body.str("token")) throw RoomError(401, "IM token error")
                imSessions[account]?.let { server.mqtt.publish("$it/status", """{"status":"KICK_BY_OTHER_CLIENT"}""") }
                val topic = "im/${account}/${nextSession++}"
                imSessions[account] = topic
                return mapOf("broker" to server.brokerUrl, "topic" to topic)
            }
            "logout" -> { imSessions.remove(account); return null }
        }
        if (imSessions[account] == null) throw RoomError(401, "IM not logged in")
        val room = rooms.values.firstOrNull { it.chatroomId == body.str("chatroomId") && !it.closed } ?: throw RoomError(404, "聊天室不存在")
        val member = member(room, account)
        return when (action) {
            "chatroom/enter" -> { chatroomEnter(room, member); chatroomMembers(room) }
            "chatroom/exit" -> { chatroomExit(room, member); null }
            "chatroom/members" -> chatroomMembers(room)
            "chatroom/update" -> { body.str("nick")?.let { member.name = it }; null }
            "chatroom/send" -> mapOf("time" to chat(room, member, body.entrySet().associate { (k, v) -> k to StandInServer.gson.fromJson(v, Any::class.java) },
                body.getAsJsonArray("toAccounts")?.map { it.asString }))
            else -> throw RoomError(404, "no such path")
        }
    }

    private fun chatroomMembers(room: Room) = mapOf("chatroomId" to room.chatroomId, "members" to
        room.members.values.filter { it.chatroomState == 2 }.map { mapOf("account" to it.userUuid, "nick" to it.name, "avatar" to it.icon) })

    private fun chatroomEnter(room: Room, member: Member) {
        if (member.chatroomState == 2) return
        member.chatroomState = 2
        event(room, 34, mapOf("members" to listOf(memberJson(member)), "operatorMember" to info(member)))
        chatNotice(room, member, "ChatRoomMemberIn")
    }

    private fun chatroomExit(room: Room, member: Member, event: Boolean = true) {
        if (member.chatroomState != 2) return
        member.chatroomState = 1
        if (event) event(room, 35, mapOf("members" to listOf(memberJson(member)), "operatorMember" to info(member)))
        chatNotice(room, member, "ChatRoomMemberExit")
    }

    private fun chatNotice(room: Room, member: Member, type: String) = chat(room, member, mapOf("uuid" to newId(), "msgType" to "notification",
        "attachment" to mapOf("type" to type, "operator" to member.userUuid, "operatorNick" to member.name,
            "targets" to listOf(member.userUuid), "targetNicks" to listOf(member.name))), null)

    /** Delivers a chatroom message from [from] to the others in the chatroom (or those of [toAccounts]); answers its time. */
    private fun chat(room: Room, from: Member, message: Map<String, Any?>, toAccounts: List<String>?): Long {
        val time = System.currentTimeMillis()
        val full = message - "account" - "chatroomId" + mapOf("sessionId" to room.chatroomId, "time" to time,
            "fromAccount" to from.userUuid, "fromNick" to from.name, "toAccounts" to toAccounts)
        val json = StandInServer.gson.toJson(full)
        room.members.values.filter { it !== from && it.chatroomState == 2 && (toAccounts == null || it.userUuid in toAccounts) }.forEach {
            if (it.virtual) it.received += full else imSessions[it.userUuid]?.let { topic -> server.mqtt.publish("$topic/chatroom", json) }
        }
        return time
    }

    // ---------------------------------------------------------------- RTC

    private fun rtc(action: String, body: JsonObject): Any? {
        val channel = body.str("channelName") ?: throw RoomError(404, "no channel")
        val room = rooms.values.firstOrNull { it.rtcCid == channel && !it.closed } ?: throw RoomError(404, "频道不存在")
        val uid = body.get("uid")?.asLong ?: throw RoomError(404, "no uid")
        val member = room.members.values.firstOrNull { it.rtcUid == uid } ?: throw RoomError(404, "成员不在房间中")
        return when (action) {
            "join" -> {
                if (body.str("token") != member.rtcToken) throw RoomError(401, "RTC token error")
                val topic = "rtc/$channel/$uid"
                rtcJoin(room, member, topic)
                mapOf("broker" to server.brokerUrl, "topic" to topic, "users" to peers.values.filter { it.channel == channel && it.uid != uid }.map {
                    mapOf("uid" to it.uid, "audio" to it.audio, "video" to it.video, "subVideo" to it.subVideo, "audioMuted" to it.audioMuted, "videoMuted" to it.videoMuted)
                })
            }
            "leave" -> { rtcLeave(room, member); null }
            "state" -> {
                val peer = peers["$channel/$uid"] ?: throw RoomError(404, "not in channel")
                val changed = mutableListOf<String>()
                fun flag(key: String, get: () -> Boolean, set: (Boolean) -> Unit) {
                    body.get(key)?.asBoolean?.takeIf { it != get() }?.let { set(it); changed += key }
                }
                flag("audio", { peer.audio }) { peer.audio = it }
                flag("audioMuted", { peer.audioMuted }) { peer.audioMuted = it }
                flag("video", { peer.video }) { peer.video = it }
                flag("videoMuted", { peer.videoMuted }) { peer.videoMuted = it }
                flag("subVideo", { peer.subVideo }) { peer.subVideo = it }
                // The volume counts as changed whenever it is sent, even when equal, so every
                // report pushes a volume indication; the on and off flags push only when their
                // value differs.
                body.get("volume")?.asInt?.let { peer.volume = it; changed += "volume" }
                changed.forEach { rtcChanged(peer, it) }
                null
            }
            else -> throw RoomError(404, "no such path")
        }
    }

    private fun rtcJoin(room: Room, member: Member, topic: String?) {
        val peer = Peer(room.rtcCid, member.rtcUid, topic)
        if (member.virtual) {
            peer.audio = member.audioOn
            peer.video = member.videoOn
        }
        peers.remove("${room.rtcCid}/${member.rtcUid}")
        others(peer).forEach { rtcPush(it, "onUserJoined", mapOf("uid" to peer.uid)) }
        peers["${room.rtcCid}/${member.rtcUid}"] = peer
        if (peer.audio) rtcChanged(peer, "audio")
        if (peer.video) rtcChanged(peer, "video")
        if (member.rtcState != 2) {
            member.rtcState = 2
            event(room, 32, mapOf("members" to listOf(memberJson(member)), "operatorMember" to info(member)))
        }
    }

    private fun rtcLeave(room: Room, member: Member, event: Boolean = true) {
        val peer = peers.remove("${room.rtcCid}/${member.rtcUid}")
        if (peer != null) others(peer).forEach { rtcPush(it, "onUserLeave", mapOf("uid" to peer.uid, "reason" to 0)) }
        if (member.rtcState == 2) {
            member.rtcState = 1
            if (event) event(room, 31, mapOf("members" to listOf(memberJson(member)), "operatorMember" to info(member)))
        }
    }

    private fun others(peer: Peer) = peers.values.filter { it.channel == peer.channel && it.uid != peer.uid }

    private fun rtcChanged(peer: Peer, what: String) {
        val (event, extra) = when (what) {
            "audio" -> (if (peer.audio) "onUserAudioStart" else "onUserAudioStop") to emptyMap()
            "audioMuted" -> "onUserAudioMute" to mapOf("muted" to peer.audioMuted)
            "video" -> (if (peer.video) "onUserVideoStart" else "onUserVideoStop") to mapOf("maxProfile" to 2)
            "videoMuted" -> "onUserVideoMute" to mapOf("muted" to peer.videoMuted)
            "subVideo" -> (if (peer.subVideo) "onUserSubStreamVideoStart" else "onUserSubStreamVideoStop") to mapOf("maxProfile" to 3)
            else -> "onRemoteAudioVolumeIndication" to mapOf("volumes" to listOf(mapOf("uid" to peer.uid, "volume" to peer.volume)), "totalVolume" to peer.volume)
        }
        others(peer).forEach { rtcPush(it, event, mapOf("uid" to peer.uid) + extra) }
    }

    private fun rtcPush(to: Peer, event: String, data: Map<String, Any?>) {
        // A peer with no topic, as for a virtual member's engine, gets no push at all.
        to.topic?.let { server.mqtt.publish(it, StandInServer.gson.toJson(mapOf("event" to event) + data)) }
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private companion object {
        val BOSSES = listOf("host", "cohost")
        val SYSTEM = mapOf("userUuid" to "system", "userName" to "system", "role" to "host")
    }
}
