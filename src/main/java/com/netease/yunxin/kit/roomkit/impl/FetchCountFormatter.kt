/*
 * Renders a map entry as "key=value" text for use as a joinToString transform.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object FetchCountFormatter : (Map.Entry<String, Int>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Int>): CharSequence {
        return "${entry.key}=${entry.value}"
    }

}
