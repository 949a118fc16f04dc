package e5;

import androidx.compose.runtime.Composer;

/**
 * kotlin.jvm.functions.Function4 under its shrunk name, whose invoke is named g. When it is composable content, the
 * composer it receives is an {@link Composer}.
 */
public interface r_2<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
    R g(P1 p1, P2 p2, P3 p3, P4 p4);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3, P4 p4) {
        return g(p1, p2, p3, p4);
    }
}
