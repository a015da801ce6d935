/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to the function.
 */
package cn.com.brivirio.twhmeeting.meeting.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter<T>(
    private val function: (T?) -> Unit,
) : Observer<T?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Equality follows the wrapped function, not the adapter, so two adapters around the same
        // lambda are equal and hash alike.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return other.functionDelegate == function
    }

    override fun hashCode() = function.hashCode()

    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}
