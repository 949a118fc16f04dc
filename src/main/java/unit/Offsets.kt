package unit

import androidx.compose.ui.unit.IntOffset

/** unit IntOffset as the readable Java names it: an offset is its packed Long; DEFAULTS is its Companion. */
object Offsets {
    @JvmField
    val DEFAULTS = Defaults()

    /** equals: the same packed offset. */
    @JvmStatic
    fun same(first: Long, second: Long): Boolean = first == second

    class Defaults internal constructor() {
        /** Zero. */
        @JvmName("zero")
        fun zero(): IntOffset = IntOffset.Zero
    }
}
