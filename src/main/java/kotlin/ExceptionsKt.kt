@file:kotlin.jvm.JvmMultifileClass
@file:kotlin.jvm.JvmName("ExceptionsKt")

package kotlin

import kotlin.internal.HidesMembers
import kotlin.internal.IMPLEMENTATIONS

/** Adds the specified exception to the list of exceptions that were
 * suppressed in order to deliver this exception.
 *
 * @see java.lang.Throwable.addSuppressed
 */
@SinceKotlin("1.4")
@HidesMembers
public fun Throwable.addSuppressed(exception: Throwable) {
    // Java's addSuppressed throws IllegalArgumentException on self-suppression; here that call is
    // silently skipped instead.
    if (this !== exception) { /* == would add a suppressed exception to itself */
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}
