// Material icons under made-up names: each get(set) gives its icon of the Filled set.
package icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh

/** The retry icon. */
object RetryIcon {
    @JvmStatic
    fun get(set: Icons.Filled) = set.Refresh
}

/** The check mark of a selected row. */
object SelectedIcon {
    @JvmStatic
    fun get(set: Icons.Filled) = set.Check
}
