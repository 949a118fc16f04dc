package semantics

import androidx.compose.ui.semantics.Role as RealRole

/** Role under a made-up name. A Role is handed on boxed: Companion.f() is Button, boxImpl keeps the box. */
class Role private constructor() {
    companion object {
        /** Button. */
        fun f(): Any = RealRole.Button

        @JvmStatic
        fun boxImpl(role: Any): Any = role
    }
}
