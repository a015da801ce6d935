/*
 * Holds a set of room roles, visible only inside its module.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomRole

internal data class NERoomTemplate(val roles: Set<NERoomRole>)
