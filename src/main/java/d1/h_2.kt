@file:Suppress("ClassName")

package d1

import androidx.compose.ui.semantics.Role

/** Role under its shrunk name. A role is passed on as the boxed Role; j (box-impl) leaves it so. */
class h_2 private constructor() {
    class a_2 internal constructor() {
        /** Button. */
        fun a(): Any = Role.Button
    }

    companion object {
        @JvmField
        val b = a_2()

        @JvmStatic
        fun j(role: Any): Any = role
    }
}
