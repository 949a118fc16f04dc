// Compose foundation layout classes under their shrunk names: the Row and Column scopes, Arrangement and insets.
@file:Suppress("ClassName", "FunctionName")

package F

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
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

/** Arrangement; [a] is the object, e() its Start, f() its Top and m(space) spacedBy. */
class f_2 private constructor() {
    /** Arrangement.Horizontal. */
    class e_2(@JvmField val real: Arrangement.Horizontal) : Arrangement.Horizontal by real, Wrapped {
        override fun unwrap(): Any = real
    }

    /** Arrangement.Vertical. */
    class m_2(@JvmField val real: Arrangement.Vertical) : Arrangement.Vertical by real, Wrapped {
        override fun unwrap(): Any = real
    }

    /** Arrangement.HorizontalOrVertical. */
    class f_3(@JvmField val real: Arrangement.HorizontalOrVertical) : Arrangement.HorizontalOrVertical by real, Wrapped {
        override fun unwrap(): Any = real
    }

    fun e() = e_2(Arrangement.Start)

    fun f() = m_2(Arrangement.Top)

    fun m(space: Float) = f_3(Arrangement.spacedBy(Dp(space)))

    companion object {
        @JvmField
        val a = f_2()
    }
}

/** WindowInsets.Companion. */
object I0_2 {
    @JvmField
    val a = WindowInsets.Companion
}

/** WindowInsetsPaddingKt: f is windowInsetsPadding. */
object N0_2 {
    @JvmStatic
    fun f(modifier: Modifier, insets: WindowInsets): m_2 = m_2.of(Shrunk.modifier(modifier).windowInsetsPadding(insets))
}
