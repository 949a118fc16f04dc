@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * PaddingKt's functions whose JVM names (they take a Dp) Java can't write; those with a mask take the defaults that
 * it marks.
 */
object Paddings {
    @JvmStatic
    fun padding(modifier: Modifier, all: Float) = modifier.padding(Dp(all))

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

    /**
     * Bit 1 defaults horizontal and bit 2 vertical to 0 dp, ignoring the passed float; mask 3
     * gives no padding whatever the arguments.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int, marker: Any?) =
        modifier.padding(
            horizontal = if (mask and 1 != 0) Dp(0f) else Dp(horizontal),
            vertical = if (mask and 2 != 0) Dp(0f) else Dp(vertical),
        )

    /**
     * Bits 1, 2, 4 and 8 default start, top, end and bottom to 0 dp; mask 5 keeps only top and
     * bottom from the call.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?) =
        modifier.padding(
            start = if (mask and 1 != 0) Dp(0f) else Dp(start),
            top = if (mask and 2 != 0) Dp(0f) else Dp(top),
            end = if (mask and 4 != 0) Dp(0f) else Dp(end),
            bottom = if (mask and 8 != 0) Dp(0f) else Dp(bottom),
        )

    @JvmStatic
    fun PaddingValues(horizontal: Float, vertical: Float) = PaddingValues(horizontal = Dp(horizontal), vertical = Dp(vertical))

    /**
     * Same bits as the four-sided padding; mask 15 gives zero on every side.
     */
    @JvmStatic
    fun PaddingValues(start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?) =
        PaddingValues(
            start = if (mask and 1 != 0) Dp(0f) else Dp(start),
            top = if (mask and 2 != 0) Dp(0f) else Dp(top),
            end = if (mask and 4 != 0) Dp(0f) else Dp(end),
            bottom = if (mask and 8 != 0) Dp(0f) else Dp(bottom),
        )
}
