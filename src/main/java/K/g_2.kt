@file:Suppress("ClassName")

package K

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShapeKt under its shrunk name. */
open class g_2 {
    companion object {
        /** RoundedCornerShape(percent): every corner rounded by the same percent of the shorter side. */
        @JvmStatic
        fun a(percent: Int) = RoundedCornerShape(percent)

        /** RoundedCornerShape(size): every corner rounded by the same Dp. */
        @JvmStatic
        fun c(size: Float) = RoundedCornerShape(Dp(size))

        /** CircleShape. */
        @JvmStatic
        fun e() = CircleShape
    }
}
