package layout

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** OffsetKt's offset(x, y), whose JVM name (it takes a Dp) Java can't write. */
object Offsets {
    /**
     * Both floats are dp: offset(m, 4f, 0f) is m.offset(4.dp, 0.dp).
     */
    @JvmStatic
    fun offset(modifier: Modifier, x: Float, y: Float) = modifier.offset(Dp(x), Dp(y))
}
