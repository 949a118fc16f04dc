@file:Suppress("FunctionName")

package foundation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** BorderStrokeKt's BorderStroke and BorderKt's border, whose JVM names (they take a Dp and a Color) Java can't write. */
object Borders {
    @JvmStatic
    fun BorderStroke(width: Float, color: Long): BorderStroke =
        androidx.compose.foundation.BorderStroke(Dp(width), Color(color.toULong()))

    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape) = modifier.border(Dp(width), Color(color.toULong()), shape)
}
