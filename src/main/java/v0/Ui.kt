// Compose UI classes under their shrunk names: Modifier and its materialization.
@file:Suppress("ClassName", "FunctionName")

package v0

import androidx.compose.ui.Modifier
import i0.Shrunk
import i0.Wrapped

/** Modifier: a wrapper that is itself the modifier it holds. m0 is Modifier (the empty one); T is then. */
open class m_2(@JvmField val real: Modifier) : Modifier by real, Wrapped {
    override fun unwrap(): Any = real

    fun T(other: Modifier): m_2 = of(real.then(Shrunk.modifier(other)))

    /** Modifier.Companion. */
    class a_2 internal constructor() : m_2(Modifier)

    companion object {
        @JvmField
        val m0 = a_2()

        @JvmStatic
        fun of(modifier: Modifier): m_2 = modifier as? m_2 ?: m_2(modifier)
    }
}
