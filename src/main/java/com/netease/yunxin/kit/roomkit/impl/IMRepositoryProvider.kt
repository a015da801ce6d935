/*
 * Holds a lambda that fetches the IM repository from the repository center on each call.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

private val IMRepositoryProvider = { RepositoryCenter.ofRepo(IMRepository::class.java) }
