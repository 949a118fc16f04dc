package runtime

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * The CoroutineScope that rememberCoroutineScope keeps: remembered in a composition, it is cancelled when it leaves it,
 * as Compose's own is.
 */
class CompositionScopedCoroutineScope(@JvmField val real: CoroutineScope) : CoroutineScope by real, RememberObserver {
    override fun onRemembered() = Unit

    /**
     * Forgotten or abandoned, the scope is cancelled along with every coroutine started in it.
     */
    override fun onForgotten() = real.cancel()

    override fun onAbandoned() = real.cancel()
}
