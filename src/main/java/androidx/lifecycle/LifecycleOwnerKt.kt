/*
 * Lazily creates one coroutine scope per lifecycle and caches it in the lifecycle's shared
 * reference, so every caller on any thread gets the same scope.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public val LifecycleOwner.lifecycleScope: LifecycleCoroutineScopeImpl
    get() {
        val lifecycle = this.lifecycle

        // Retries until a scope can be returned: a thread whose compareAndSet loses drops its own
        // scope, and the next pass returns the winner's.
        while (true) {
            val lifecycleScope = lifecycle.internalScopeRef
            val existing = lifecycleScope.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }

            val newScope = LifecycleCoroutineScopeImpl(
                lifecycle,
                SupervisorJob()
                    + Dispatchers.Main.immediate
            )
            // Only the scope that wins the race gets registered
            if (lifecycleScope.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
