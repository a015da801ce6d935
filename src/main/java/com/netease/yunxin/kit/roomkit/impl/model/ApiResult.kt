/*
 * Chainable helpers that branch on isSuccess for NEResult: the callback variants return the same
 * result, so calls can be strung together, while map builds a new result.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal inline fun <T : Any> NEResult<T>.onSuccess(action: () -> Unit): NEResult<T> {
  if (this.isSuccess) {
    action()
  }
  return this
}

internal inline fun <T : Any> NEResult<T>.onFailure(action: (code: Int, msg: String?) -> Unit): NEResult<T> {
  if (!this.isSuccess) {
    action(this.code, this.msg)
  }
  return this
}

@Suppress("UNCHECKED_CAST")
internal inline fun <R : Any, T : Any> NEResult<T>.map(transform: (T) -> R): NEResult<R> {
  return NEResult(
    code = this.code,
    msg = this.msg,
    requestId = this.requestId,
    ts = this.ts,
    data = if (this.isSuccess) {
      // A failure result keeps code, msg, requestId and ts but has null data, so transform runs
      // only on success.
      transform(this.data as T)
    } else {
      null
    }
  )
}

internal inline fun <T : Any> NEResult<T>.onSuccessWithData(action: (T) -> Unit): NEResult<T> {
  if (this.isSuccess) {
    // The !! throws NullPointerException if a successful result carries null data.
    action(this.data!!)
  }
  return this
}
