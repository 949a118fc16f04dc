@file:Suppress("ClassName")

package r5

import androidx.compose.runtime.RememberObserver
import i0.Wrapped
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * CoroutineScope under its shrunk name. Remembered in a composition, it is cancelled when it leaves it, as the scope
 * of rememberCoroutineScope is.
 */
class L_2(@JvmField val real: CoroutineScope) : CoroutineScope by real, RememberObserver, Wrapped {
    override fun unwrap(): Any = real

    override fun onRemembered() = Unit

    override fun onForgotten() = real.cancel()

    override fun onAbandoned() = real.cancel()
}
