package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/** Arrangement's spacedBy(space), whose JVM name (it takes a Dp) Java can't write. */
object Arrangements {
    /**
     * The Float is read as a Dp value, so 8f means 8.dp.
     */
    fun spacedBy(space: Float) = Arrangement.spacedBy(Dp(space))
}
