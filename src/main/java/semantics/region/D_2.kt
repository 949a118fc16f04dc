@file:Suppress("ClassName")

package semantics.region

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import i0.Wrapped

/** SemanticsPropertyReceiver under its shrunk name. */
class D_2(@JvmField val real: SemanticsPropertyReceiver) : SemanticsPropertyReceiver by real, Wrapped {
    override fun unwrap(): Any = real
}
