/*
 * Response envelope parsed by Api; isSuccess checks the same code that Api routes to the ok
 * callback.
 */
package cn.com.brivirio.toolkit.net

import java.io.Serializable

/* 基史返回 数据类型 */
class ResultData<T>(var code: Int, var msg: String?, var desc: String?, var data: T?) : Serializable {
    val isSuccess get() = code == 100001
}
