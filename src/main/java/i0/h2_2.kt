@file:Suppress("ClassName")

package i0

import androidx.compose.runtime.State

/** State under its shrunk name. */
class h2_2(@JvmField val real: State<Any?>) : State<Any?> by real, Wrapped {
    override fun unwrap(): Any = real
}
