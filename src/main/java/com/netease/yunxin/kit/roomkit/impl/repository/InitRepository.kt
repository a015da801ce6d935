/*
 * Describes fetching the package environment config: the Retrofit service issues a GET to
 * scene/apps/{appKey}/v1/skuEnv, while the repository method takes no arguments, so
 * implementations must supply the app key themselves.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.GET
import retrofit2.http.Path

internal interface InitRepository : RetrofitRepository<InitRepository.RetrofitInitService> {

  override val serviceType: Class<RetrofitInitService>
    get() = RetrofitInitService::class.java

  suspend fun fetchSkuEnv(): NEResult<NEServerConfig>

  interface RetrofitInitService {
    /**
     * 获取套餐环境
     *
     * @param appKey 应用 KEY
     * @return NEResult<NEServerConfig>
     */
    @GET("scene/apps/{appKey}/v1/skuEnv")
    suspend fun fetchSkuEnv(@Path("appKey") appKey: String): NEResult<NEServerConfig>
  }
}
