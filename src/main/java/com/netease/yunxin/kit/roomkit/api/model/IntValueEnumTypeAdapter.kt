/*
 * Converts enum constants to and from JSON integers for Gson, using the caller's map from constant
 * to number. A JSON null, or a number or constant missing from the map, becomes null in both
 * directions.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 枚举类型描述转化
 * 枚举值与整数值的对应关系由 bindings 提供
 */
class IntValueEnumTypeAdapter<T : Enum<T>> : TypeAdapter<T> {

    private val bindings: Map<T, Int>

    constructor(bindings: Map<T, Int>) : super() {
        this.bindings = bindings
    }

    override fun read(reader: JsonReader): T? {
        // 反序列化时判断是否为空
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val input = reader.nextInt()
        // Does a linear scan of the map. If two constants share a number, the one the map yields
        // first wins. For example, with {A→1, B→2}, input 2 gives B and input 5 gives null.
        return bindings.firstNotNullOfOrNull { (k, v) ->
            if (v == input) k else null
        }
    }

    /**
     * 枚举序列化时的描述
     */
    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: T?) {
        if (value != null && bindings[value] != null) {
            writer.value(bindings[value])
        } else {
            writer.nullValue()
        }
    }
}
