/*
 * Routes one update by kind: kinds 0 and 1 pass owner, item and target to Reporter.update, and
 * every other kind publishes target to a store.
 */
package coroutine.tasks

import keys.Payload
import storage.ContextHolder
import storage.ContextLookup
import storage.Publisher
import util.StoreUpdater

class SuspendTask(val owner: Any?, val item: Any?, val target: Double, val kind: Int) {
    suspend fun invokeSuspend() {
        when (kind) {
        0 -> Reporter.update(owner as Reporter, item as Target, target)
        1 -> Reporter.update(owner as Reporter, item as Target, target)
        else -> {
                // In this branch owner must be a String and item a ContextHolder, or the cast
                // throws ClassCastException.
                val look = (owner as String)
                val emitter = Payload(look)
                val display = (item as ContextHolder).context
                StoreUpdater.update(ContextLookup.storeOf(display), Publisher(emitter, target, null))
        }
        }
    }
}
