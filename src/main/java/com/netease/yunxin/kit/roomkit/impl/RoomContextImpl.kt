package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException

/**
 * Returns true or throws with code -1; callers never receive false.
 */
internal fun NEBaseController.ensureSupportedOrThrow(): Boolean {
    if (isSupported) {
        return true
    }
    throw NEResultException(-1, "Feature Unsupported")
}

/**
 * When unsupported, action is skipped and a non-null callback gets code -1; a null callback hears
 * nothing.
 */
internal inline fun <T> NEBaseController.ensureSupportedThenRun(callback: NECallback<T>?, action: () -> Unit) {
    if (isSupported) {
        action()
    } else if (callback != null) {
        with(CallbackExt) { callback.onResult(-1, "Feature unsupported") }
    }
}
