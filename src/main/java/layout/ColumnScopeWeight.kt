package layout

import androidx.compose.foundation.layout.RowScope
import i0.Wrapped

/** The receiver of a TextButton's content, under the name the readable Java gives it: a RowScope. */
class ColumnScopeWeight(@JvmField val real: RowScope) : RowScope by real, Wrapped {
    override fun unwrap(): Any = real
}
