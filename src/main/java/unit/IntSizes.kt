package unit

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

/** IntSizeKt's toSize for Java, whose real JVM name is mangled (toSize-ozmzZPI); sizes are the longs that IntSize and Size are. */
object IntSizes {
    /** IntSize.toSize. */
    @JvmStatic
    @JvmName("toSize")
    fun toSize(size: IntSize): Size = size.toSize()
}
