package unit

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

/**
 * IntSizeKt's toSize and LayoutCoordinates' size for Java, whose real JVM names are mangled (toSize-ozmzZPI,
 * getSize-YbymL2g); sizes are the longs that IntSize and Size are.
 */
object IntSizes {
    /** IntSize.toSize. */
    @JvmStatic
    @JvmName("toSize")
    fun toSize(size: IntSize): Size = size.toSize()

    /** LayoutCoordinates.size. */
    @JvmStatic
    @JvmName("getSize")
    fun getSize(coordinates: LayoutCoordinates): IntSize = coordinates.size
}
