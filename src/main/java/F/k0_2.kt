@file:Suppress("ClassName")

package F

import androidx.compose.foundation.layout.PaddingValues
import i0.Wrapped

/** PaddingValues under its shrunk name. */
class k0_2(@JvmField val real: PaddingValues) : PaddingValues by real, Wrapped {
    override fun unwrap(): Any = real
}
