/*
 * State is a result type with two outcomes: Success carries a message and an optional data value,
 * and Error carries an integer code with a message; Success defines equality, hashing and toString
 * by hand over those two fields.
 */
package cn.com.brivirio.rtclib.helper

abstract class State<T> {
    /**
     * 成功
     */
    class Success<T>(val message: String) : State<T>() {
        val data: T? = null//目前返回值很少

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            if (data != other.data) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            return (data?.hashCode() ?: 0) * 31 + message.hashCode()
        }

        override fun toString(): String {
            return "Success(data=$data, message=$message)"
        }
    }

    data class Error<T>(
        val errorCode: Int,
        val message: String
    ) : State<T>()

    companion object;
}
