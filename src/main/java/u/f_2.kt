@file:Suppress("ClassName")

package u

import androidx.compose.animation.AnimatedVisibilityScope
import i0.Wrapped

/** AnimatedVisibilityScope under its shrunk name. */
class f_2(@JvmField val real: AnimatedVisibilityScope) : AnimatedVisibilityScope by real, Wrapped {
    override fun unwrap(): Any = real
}
