// Compose pointer input under its shrunk names: the scope of a pointer input block, and pointerInput.
@file:Suppress("ClassName")

package P0

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import i0.Shrunk
import i0.Wrapped
import shrunk.androidx.compose.ui.input.pointer.PointerInputEventHandler
import v0.m_2

/** PointerInputScope. */
class L_2(@JvmField val real: PointerInputScope) : PointerInputScope by real, Wrapped {
    override fun unwrap(): Any = real
}

/** SuspendingPointerInputFilterKt: c is pointerInput(key, handler). */
object W_2 {
    @JvmStatic
    fun c(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): m_2 =
        m_2.of(
            Shrunk.modifier(modifier).pointerInput(key) {
                handler.invoke(L_2(this))
            },
        )
}
