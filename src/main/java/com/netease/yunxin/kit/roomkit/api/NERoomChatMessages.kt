/*
 * Message kinds, chat events and the message subtypes, all of which extend NERoomChatMessage. File
 * and image messages share the same file fields, and images add their width and height.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomChatMessageType { TEXT, IMAGE, FILE, CUSTOM, NOTIFACATION }

enum class NERoomChatEventType { ENTER, EXIT, UNDEFINED }

interface NERoomChatTextMessage : NERoomChatMessage {
    val text: String
}

interface NERoomChatFileMessage : NERoomChatMessage {
    val displayName: String?
    val extension: String?
    val md5: String?
    val url: String
    val size: Long
    val thumbPath: String?
    val path: String?
}

interface NERoomChatImageMessage : NERoomChatMessage {
    val displayName: String?
    val extension: String?
    val md5: String?
    val url: String
    val size: Long
    val thumbPath: String?
    val path: String?
    val width: Int
    val height: Int
}

interface NERoomChatCustomMessage : NERoomChatMessage {
    val attachStr: String
}
