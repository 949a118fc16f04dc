@file:Suppress("ClassName")

package C0

import androidx.compose.ui.graphics.Color

/** Color under its shrunk name; a Color is its packed Long. Its Companion [b] names the standard colours. */
class o0_2 private constructor() {
    class a_2 internal constructor() {
        /** Black. */
        fun a(): Long = Color.Black.value.toLong()

        /** Transparent. */
        fun d(): Long = Color.Transparent.value.toLong()

        /** White. */
        fun f(): Long = Color.White.value.toLong()
    }

    companion object {
        @JvmField
        val b = a_2()

        /** copy with its defaults: only the alpha given. */
        @JvmStatic
        fun k(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
            val c = Color(color.toULong())
            return c.copy(
                alpha = if (mask and 1 != 0) c.alpha else alpha,
                red = if (mask and 2 != 0) c.red else red,
                green = if (mask and 4 != 0) c.green else green,
                blue = if (mask and 8 != 0) c.blue else blue,
            ).value.toLong()
        }
    }
}
