@file:Suppress("ClassName")

package k1

import androidx.compose.ui.text.font.FontWeight
import i0.Wrapped

/** FontWeight under its shrunk name; its Companion [b] names the weights. */
class t_2(@JvmField val real: FontWeight) : Wrapped {
    override fun unwrap(): Any = real

    class a_2 internal constructor() {
        /** Medium. */
        fun b() = t_2(FontWeight.Medium)

        /** SemiBold. */
        fun d() = t_2(FontWeight.SemiBold)
    }

    companion object {
        @JvmField
        val b = a_2()
    }
}
