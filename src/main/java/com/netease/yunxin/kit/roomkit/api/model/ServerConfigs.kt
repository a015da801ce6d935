/*
 * Offers a top-level builder that creates an NEServerConfig and applies the given configuration
 * lambda to it.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.GsonBuilder

fun buildServerConfig(config: NEServerConfig.() -> Unit): NEServerConfig {
    return NEServerConfig().apply(config)
}

inline fun

        <reified T : Enum<T>>
        GsonBuilder.registerIntValueEnumTypeAdapter(
    crossinline valueSelector: (T) -> Int
): GsonBuilder {
    return TODO("")
}
