/*
 * Callback holder filled by the block passed to post; the builder-style methods only assign the
 * nullable properties, and Api skips a callback that is left unset.
 */
package cn.com.brivirio.toolkit.net

class ApiDSL<T> {

    //请求成功回调
    var ok: ((data: ResultData<T>) -> Unit)? = null

    //请求失败回调
    var fail: ((result: ResultData<T>) -> Unit)? = null

    fun ok(data: (data: ResultData<T>) -> Unit) {
        ok = data
    }

    fun fail(data: (result: ResultData<T>) -> Unit) {
        fail = data
    }

}
