/*
 * Holds one nullable string result that suspended callers can wait for with a timeout. complete
 * stores the value, marks it done and hands it to every registered waiter, while resumeAll clears
 * the result and wakes all waiters with null. awaitResult returns at once once done, otherwise it
 * registers a deferred and waits on it. Shared state changes under one mutex, and deferreds are
 * completed only after the lock is released.
 */
package app.transcript

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import java.util.UUID

class TranscriptCache {
    private data class Waiter(val id: UUID, val cont: CompletableDeferred<String?>)

    private val mutex = Mutex()
    private var result: String? = null
    private var completed = false
    private val waiters = mutableListOf<Waiter>()

    suspend fun awaitResult(timeoutMs: Long): String? {
        mutex.withLock {
            if (completed) return result
        }
        // A non-positive timeout never waits, so 0 gives null while no result is stored.
        if (timeoutMs <= 0) return null

        val waiterId = UUID.randomUUID()
        val cont = CompletableDeferred<String?>()

        mutex.withLock {
            // Checked again because complete may run between the two locked sections, and a waiter
            // added after its snapshot would only wake by timeout.
            if (completed) return result
            waiters.add(Waiter(waiterId, cont))
        }

        return try {
            withTimeout(timeoutMs) { cont.await() }
        } catch (timeout: TimeoutCancellationException) {
            // Drop the waiter that was never completed
            mutex.withLock { waiters.removeAll { it.id == waiterId } }
            null
        }
    }

    suspend fun complete(value: String?) {
        val snapshot = mutex.withLock {
            result = value
            completed = true
            // Copying then clearing means each waiter is completed at most once.
            waiters.toList().also { waiters.clear() }
        }
        snapshot.forEach { it.cont.complete(value) }
    }

    suspend fun resumeAll() {
        val snapshot = mutex.withLock {
            result = null
            completed = false
            waiters.toList().also { waiters.clear() }
        }
        snapshot.forEach { it.cont.complete(null) }
    }

    fun getResult(): String? {
        return result
    }
}
