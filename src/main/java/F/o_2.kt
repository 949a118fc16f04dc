@file:Suppress("ClassName")

package F

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import i0.Shrunk
import i0.Wrapped
import v0.m_2

/** BoxScope under its shrunk name; a is align. */
open class o_2(@JvmField val real: BoxScope) : BoxScope by real, Wrapped {
    override fun unwrap(): Any = real

    fun a(modifier: Modifier, alignment: Alignment): m_2 =
        m_2.of(with(real) { Shrunk.modifier(modifier).align(Shrunk.real<Alignment>(alignment)) })
}
