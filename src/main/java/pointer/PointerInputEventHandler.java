package pointer;

import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * androidx.compose.ui.input.pointer.PointerInputEventHandler (the block of pointerInput, which Compose 1.7 takes as a
 * suspend lambda), for Java to implement.
 */
public interface PointerInputEventHandler {
    /**
     * Shaped like a compiled suspend function, with the continuation last.
     */
    Object invoke(PointerInputScope scope, kotlin.coroutines.Continuation continuation);
}
