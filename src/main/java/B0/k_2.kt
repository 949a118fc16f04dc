@file:Suppress("ClassName")

package B0

import androidx.compose.ui.geometry.Size

/** geometry Size under its shrunk name; a Size is its packed Long, a k_2 a boxed one (c boxes, m unboxes). */
data class k_2 private constructor(@get:JvmName("m") val size: Size) {
    class a_2 internal constructor() {
        /** Unspecified. */
        @JvmName("a")
        fun a(): Size = Size.Unspecified
    }

    companion object {
        @JvmField
        val b = a_2()

        @JvmStatic
        @JvmName("c")
        fun c(size: Size) = k_2(size)

        /** isEmpty. */
        @JvmStatic
        @JvmName("k")
        fun k(size: Size): Boolean = size.isEmpty()
    }
}
