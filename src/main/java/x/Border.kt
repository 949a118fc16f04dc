// Compose foundation borders under their shrunk names: BorderStrokeKt (u_2) and BorderKt (m_2).
@file:Suppress("ClassName")

package x

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import i0.Shrunk
import v0.m_2 as ShrunkModifier

/** BorderStrokeKt: a is BorderStroke(width, color). */
object u_2 {
    @JvmStatic
    fun a(width: Float, color: Long) = BorderStroke(Dp(width), Color(color.toULong()))
}

/** BorderKt: h is border(width, color, shape). */
object m_2 {
    @JvmStatic
    fun h(modifier: Modifier, width: Float, color: Long, shape: Shape) =
        ShrunkModifier.of(Shrunk.modifier(modifier).border(Dp(width), Color(color.toULong()), shape))
}
