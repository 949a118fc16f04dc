@file:Suppress("UNUSED_PARAMETER")

package layout

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * SizeKt's functions whose JVM names (they take a Dp) Java can't write, and those that take their defaults by a mask,
 * whose $default JVM methods are synthetic.
 */
object Sizes {
    /**
     * Bit 1 set defaults the fraction to 1f, filling the whole maximum; clear, a fraction of 0.5f
     * takes half.
     */
    @JvmStatic
    fun fillMaxSize(modifier: Modifier, fraction: Float, mask: Int, marker: Any?) =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /**
     * Same mask rule as fillMaxSize.
     */
    @JvmStatic
    fun fillMaxHeight(modifier: Modifier, fraction: Float, mask: Int, marker: Any?) =
        modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

    /**
     * Same mask rule as fillMaxSize.
     */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float, mask: Int, marker: Any?) =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Float) = modifier.height(Dp(height))

    @JvmStatic
    fun size(modifier: Modifier, size: Float) = modifier.size(Dp(size))

    @JvmStatic
    fun width(modifier: Modifier, width: Float) = modifier.width(Dp(width))

    /**
     * Bit 1 leaves min and bit 2 leaves max as Dp.Unspecified, which sets no bound on that side;
     * mask 2 with min 48f gives only a 48 dp floor.
     */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int, marker: Any?) =
        modifier.heightIn(
            if (mask and 1 != 0) Dp.Unspecified else Dp(min),
            if (mask and 2 != 0) Dp.Unspecified else Dp(max),
        )

    /**
     * Same bits as heightIn, for width.
     */
    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float, max: Float, mask: Int, marker: Any?) =
        modifier.widthIn(
            if (mask and 1 != 0) Dp.Unspecified else Dp(min),
            if (mask and 2 != 0) Dp.Unspecified else Dp(max),
        )
}
