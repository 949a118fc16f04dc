// Compose's pointerInput for a block given as a PointerInputEventHandler.
package pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** SuspendingPointerInputFilterKt's pointerInput(key, block), the block being a PointerInputEventHandler. */
object PointerInputs {
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier =
        modifier.pointerInput(key) {
            // pointerInput cancels and restarts this block whenever key changes. The handler gets
            // this block's scope.
            handler.invoke(this)
        }
}
