// Compose UI's Modifier under its shrunk name.
@file:Suppress("ClassName")

package v0

import androidx.compose.ui.Modifier
import i0.Wrapped

/** Modifier: a wrapper that is itself the modifier it holds. */
class m_2(@JvmField val real: Modifier) : Modifier by real, Wrapped {
    override fun unwrap(): Any = real

    companion object {
        @JvmStatic
        fun of(modifier: Modifier): m_2 = modifier as? m_2 ?: m_2(modifier)
    }
}
