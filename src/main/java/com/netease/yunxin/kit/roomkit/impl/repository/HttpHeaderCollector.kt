/*
 * Declares a callback receiving HTTP headers whose values may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

interface HttpHeaderCollector {
  fun collectHeaders(headers: Map<String, String?>)
}
