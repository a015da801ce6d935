/*
 * Pairs a property name and value with an optional time, printed in short form as PH(name, value).
 */
package com.netease.yunxin.kit.roomkit.impl.model

import java.util.Objects

data class NERoomPropertyHolder constructor(
    val name: String, val value: String, val time: Long? = 0L
) {
    // Equality ignores the time; only name and value are compared.
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is NERoomPropertyHolder) {
            return false
        }
        return name == other.name && value == other.value
    }

    override fun hashCode(): Int {
        // Hashes name and value only, so holders that are equal under equals share a hash.
        return Objects.hash(name, value)
    }

    override fun toString(): String {
        return "PH($name, $value)"
    }
}
