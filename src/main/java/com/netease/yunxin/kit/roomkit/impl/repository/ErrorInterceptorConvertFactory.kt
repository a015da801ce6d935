/*
 * Wraps whichever response body converter follows this factory in an ErrorInterceptorConverter
 * bound to the error reporter.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ErrorInterceptorConvertFactory(
    private val httpErrorReporter: HttpErrorReporter,
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // nextResponseBodyConverter throws when no later factory handles the type. Returning null
        // then makes this factory decline that type.
        return kotlin.runCatching {
            ErrorInterceptorConverter(
                httpErrorReporter,
                retrofit.nextResponseBodyConverter<Any>(this, type, annotations),
            )
        }.getOrNull()
    }
}
