@file:Suppress("ClassName")

package H

import androidx.compose.foundation.lazy.LazyItemScope
import i0.Wrapped

/** LazyItemScope under its shrunk name. */
class d_2(@JvmField val real: LazyItemScope) : LazyItemScope by real, Wrapped {
    override fun unwrap(): Any = real
}
