@file:Suppress("UNUSED_PARAMETER")

package layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** RowScope's and ColumnScope's weight with the defaults that its mask marks (its $default JVM method is synthetic). */
object Weights {
    /**
     * Only bit 2 is read: weight has no default, and a set bit makes fill true whatever was
     * passed.
     */
    @JvmStatic
    fun weight(scope: RowScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?) =
        with(scope) { modifier.weight(weight, if (mask and 2 != 0) true else fill) }

    /**
     * Same rule inside a column.
     */
    @JvmStatic
    fun weight(scope: ColumnScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?) =
        with(scope) { modifier.weight(weight, if (mask and 2 != 0) true else fill) }
}
