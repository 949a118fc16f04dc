@file:Suppress("ClassName")

package T0

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import i0.Wrapped

/** LayoutCoordinates under its shrunk name: b is isAttached, e its size (as the Long an IntSize is). */
class p_2(@JvmField val real: LayoutCoordinates) : Wrapped {
    override fun unwrap(): Any = real

    fun b(): Boolean = real.isAttached

    @JvmName("e")
    fun e(): IntSize = real.size
}
