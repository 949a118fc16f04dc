package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * Color's standard colours and copy, and ColorKt's Color with its defaults, for Java: their real JVM names are mangled
 * (getWhite-0d7_KjU, copy-wmQWz5c) or synthetic (Color$default).
 * A Color is its packed Long.
 */
object Colors {
    /** Color.Black. */
    @JvmStatic
    fun getBlack(): Long = Color.Black.value.toLong()

    /** Color.Transparent. */
    @JvmStatic
    fun getTransparent(): Long = Color.Transparent.value.toLong()

    /** Color.White. */
    @JvmStatic
    fun getWhite(): Long = Color.White.value.toLong()

    /** copy(alpha, red, green, blue) with its defaults: a set mask bit keeps the colour's own component. */
    @JvmStatic
    fun copy(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
        // The packed Long is read back as the ULong a Color holds; toLong and toULong keep all 64
        // bits, so the round trip loses nothing.
        val c = Color(color.toULong())
        // A set mask bit keeps the colour's own component and ignores the argument: 1 alpha, 2
        // red, 4 green, 8 blue. Mask 9 takes red and green from the call.
        return c.copy(
            alpha = if (mask and 1 != 0) c.alpha else alpha,
            red = if (mask and 2 != 0) c.red else red,
            green = if (mask and 4 != 0) c.green else green,
            blue = if (mask and 8 != 0) c.blue else blue,
        ).value.toLong()
    }

    /** ColorKt's Color(red, green, blue, alpha, colorSpace) with its defaults: mask 8 alpha 1, mask 16 sRGB. */
    @JvmStatic
    fun Color(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace?, mask: Int, marker: Any?): Long =
        Color(red, green, blue, if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0 || colorSpace == null) ColorSpaces.Srgb else colorSpace)
            .value.toLong()
}
