@file:Suppress("FunctionName")

package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShapeKt's RoundedCornerShape(size: Dp), whose JVM name Java can't write. */
object RoundedShapes {
    /** RoundedCornerShape(size): every corner rounded by the same Dp. */
    @JvmStatic
    fun RoundedCornerShape(size: Float): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(Dp(size))
}
