@file:Suppress("ClassName")

package K

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShapeKt under its shrunk name. */
object g_2 {
    /** RoundedCornerShape(percent). */
    @JvmStatic
    fun a(percent: Int) = RoundedCornerShape(percent)

    /** RoundedCornerShape(size). */
    @JvmStatic
    fun c(size: Float) = RoundedCornerShape(Dp(size))
}
