package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShapeKt under the name the readable Java gives it. */
object RoundedShapes {
    /** RoundedCornerShape(size): every corner rounded by the same Dp. */
    @JvmStatic
    fun rounded(size: Float) = RoundedCornerShape(Dp(size))
}
