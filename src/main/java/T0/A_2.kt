@file:Suppress("ClassName")

package T0

import androidx.compose.ui.layout.MeasurePolicy
import i0.Wrapped

/** MeasurePolicy under its shrunk name. */
class A_2(@JvmField val real: MeasurePolicy) : MeasurePolicy by real, Wrapped {
    override fun unwrap(): Any = real
}
