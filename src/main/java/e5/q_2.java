package e5;

import androidx.compose.runtime.Composer;

/**
 * kotlin.jvm.functions.Function3 under its shrunk name. A lambda of this type is a real Function3; when it is composable
 * content, the composer it receives is an {@link Composer}.
 */
public interface q_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
