@file:Suppress("UNUSED_PARAMETER")

package foundation

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** BackgroundKt's background(color, shape), whose JVM name (it takes a Color) Java can't write. */
object Backgrounds {
    /** background(color, shape) with the defaults its mask marks; a shape of null is the default RectangleShape. */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?) =
        modifier.background(Color(color.toULong()), if (mask and 2 != 0 || shape == null) RectangleShape else shape)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape?) = background(modifier, color, shape, 0, null)
}
