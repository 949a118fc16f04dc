package shrunk.androidx.compose.ui.input.pointer;

/**
 * androidx.compose.ui.input.pointer.PointerInputEventHandler (the block of pointerInput, which Compose 1.7 takes as a
 * suspend lambda): the scope is a P0.L_2.
 */
public interface PointerInputEventHandler {
    Object invoke(P0.L_2 scope, kotlin.coroutines.Continuation continuation);
}
