// Compose foundation classes under R8's names in their real package.
@file:Suppress("ClassName", "FunctionName")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import i0.Shrunk
import v0.m_2 as ShrunkModifier

/** BackgroundKt. */
open class a_2 {
    companion object {
        /** background(color, shape) with its defaults. */
        @JvmStatic
        fun b(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?) =
            ShrunkModifier.of(Shrunk.modifier(modifier).background(Color(color.toULong()), if (mask and 2 != 0 || shape == null) RectangleShape else shape))
    }
}
