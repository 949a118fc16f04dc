@file:Suppress("ClassName")

package C0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/** ColorKt under its shrunk name; a Color is its packed Long. */
object p0_2 {
    /** Color(red, green, blue, alpha, colorSpace) with its defaults. */
    @JvmStatic
    fun e(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace?, mask: Int, marker: Any?): Long =
        Color(red, green, blue, if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0 || colorSpace == null) ColorSpaces.Srgb else colorSpace)
            .value.toLong()
}
