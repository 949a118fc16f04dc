package shrunk.androidx.compose.ui.input.pointer;

/**
 * androidx.compose.ui.input.pointer.PointerInputEventHandler (the block of pointerInput, which Compose 1.7 takes as a
 * suspend lambda) with R8's parameter types: the scope is a P0.L_2, the continuation a U4.d_2.
 */
public interface PointerInputEventHandler {
    Object invoke(P0.L_2 scope, U4.d_2 continuation);
}
