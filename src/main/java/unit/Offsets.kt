package unit

import androidx.compose.ui.unit.IntOffset

/** unit IntOffset for Java, whose real JVM names are mangled (getZero-nOcc-ac, equals-impl0): an offset is its packed Long. */
object Offsets {
    /** IntOffset.Zero. */
    @JvmStatic
    @JvmName("getZero")
    fun getZero(): IntOffset = IntOffset.Zero

    /** equals: the same packed offset. */
    @JvmStatic
    fun equals(first: Long, second: Long): Boolean = first == second
}
