@file:Suppress("ClassName")

package D

import androidx.compose.foundation.interaction.MutableInteractionSource
import i0.Wrapped

/** MutableInteractionSource under its shrunk name. */
class m_2(@JvmField val real: MutableInteractionSource) : MutableInteractionSource by real, Wrapped {
    override fun unwrap(): Any = real
}
