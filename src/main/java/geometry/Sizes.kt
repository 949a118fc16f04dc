package geometry

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect

/** geometry Size and SizeKt for Java, whose real JVM names are mangled (toRect-uvyYCjk, box-impl, isEmpty-impl, ...); a Size is its long. */
object Sizes {
    /** Size.toRect. */
    @JvmStatic
    @JvmName("toRect")
    fun toRect(size: Size): Rect = size.toRect()

    /** The boxed Size. */
    @JvmStatic
    @JvmName("box")
    fun box(size: Size): Size? = size

    /** The Size of a boxed one. */
    @JvmStatic
    @JvmName("unbox")
    fun unbox(size: Size?): Size = size!!

    /** Size.Unspecified. */
    @JvmStatic
    @JvmName("getUnspecified")
    fun getUnspecified(): Size = Size.Unspecified

    /** Size.isEmpty. */
    @JvmStatic
    @JvmName("isEmpty")
    fun isEmpty(size: Size): Boolean = size.isEmpty()
}
