/*
 * Declares a Fuel ResponseDeserializable for ResultData<Any> that produces no value by itself. The
 * stream, string and byte overloads return null, the Reader overload throws, and the Response
 * overload defers to the interface's default body.
 */
package cn.com.brivirio.twhmeeting.meeting.repository

import cn.com.brivirio.toolkit.net.ResultData
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader

class PostDeserializer : ResponseDeserializable<ResultData<Any>> {
    /**
     * These null returns mean none of the stream, string or byte paths yields a ResultData.
     */
    override fun deserialize(inputStream: InputStream): ResultData<Any>? {
        return null
    }

    override fun deserialize(content: String): ResultData<Any>? {
        return null
    }

    override fun deserialize(bytes: ByteArray): ResultData<Any>? {
        return null
    }

    /**
     * Whatever comes back is decided by the interface default running over the overloads in this
     * class.
     */
    override fun deserialize(response: Response): ResultData<Any> {
        return super.deserialize(response)
    }

    override fun deserialize(reader: Reader): ResultData<Any>? {
        // The reified result type is only known at an inlined call site, so this cannot be called directly.
        throw UnsupportedOperationException("Reified result type is not available here")
    }
}
