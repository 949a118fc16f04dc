@file:Suppress("ClassName")

package T0

import androidx.compose.ui.layout.ContentScale

/** ContentScale under its shrunk name; its Companion [a] names the scales: a is Crop. */
class f_2 private constructor() {
    class a_2 internal constructor() {
        fun a(): ContentScale = ContentScale.Crop
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
