/*
 * Joins HTTP error reporting with building Retrofit services, switching server URL and adding
 * header collectors.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal interface RetrofitServiceRepository : HttpErrorReporter, BaseRepository {
  fun <T> getRetrofitService(service: Class<T>): T
  fun updateServerUrl(url: String)
  fun addHttpHeaderCollector(collector: HttpHeaderCollector)
}
