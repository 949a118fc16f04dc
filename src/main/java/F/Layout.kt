// Compose foundation layout classes under their shrunk names: the Row and Column scopes.
@file:Suppress("ClassName", "FunctionName")

package F

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import i0.Shrunk
import i0.Wrapped
import v0.m_2

/** RowScope; b is weight with its defaults. */
open class x0_2(@JvmField val real: RowScope) : RowScope by real, Wrapped {
    override fun unwrap(): Any = real

    companion object {
        @JvmStatic
        fun b(scope: RowScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?): m_2 =
            m_2.of(with(Shrunk.real<RowScope>(scope)) { Shrunk.modifier(modifier).weight(weight, if (mask and 2 != 0) true else fill) })
    }
}

/** ColumnScope; c is weight with its defaults. */
open class x_2(@JvmField val real: ColumnScope) : ColumnScope by real, Wrapped {
    override fun unwrap(): Any = real

    companion object {
        @JvmStatic
        fun c(scope: ColumnScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?): m_2 =
            m_2.of(with(Shrunk.real<ColumnScope>(scope)) { Shrunk.modifier(modifier).weight(weight, if (mask and 2 != 0) true else fill) })
    }
}
