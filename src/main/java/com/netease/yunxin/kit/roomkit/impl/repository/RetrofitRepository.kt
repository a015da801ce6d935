/*
 * Gives each Retrofit-backed repository its service class and authorization. remote looks the
 * service up in RetrofitServiceRepository again on every access.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider

/** A repository that calls the room server through the Retrofit service [serviceType], with its caller's authorization. */
interface RetrofitRepository<S> : BaseRepository {
  val authorizationProvider: AuthorizationProvider

  val serviceType: Class<S>

  val remote: S
    get() = RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java).getRetrofitService(serviceType)
}
