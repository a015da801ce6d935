/*
 * Decodes a JSON element into a reified type, returning null rather than throwing.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

inline fun <reified T: Any?> JsonDeserializationContext.jsonDecode(element: JsonElement?): T? {
    return if (element == null) null else runCatching {
        // The anonymous TypeToken keeps T's generic arguments, so a List<Foo> keeps its element
        // type.
        deserialize<T>(element, object : TypeToken<T>() {}.type)
    }.getOrNull()
}
