@file:Suppress("ClassName")

package s1

import androidx.compose.ui.unit.IntRect
import i0.Wrapped

/** unit IntRect under its shrunk name: g left, i top, h right, d bottom. */
class p_2(@JvmField val real: IntRect) : Wrapped {
    override fun unwrap(): Any = real

    fun g(): Int = real.left

    fun i(): Int = real.top

    fun h(): Int = real.right

    fun d(): Int = real.bottom
}
