@file:Suppress("ClassName")

package r1

import androidx.compose.ui.text.style.TextOverflow

/** TextOverflow under its shrunk name; its Companion [a] names the kinds, each as the Int a TextOverflow is. */
class v_2 private constructor() {
    class a_2 internal constructor() {
        /** Ellipsis. */
        fun b(): Int = TextOverflow.Ellipsis.hashCode()
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
