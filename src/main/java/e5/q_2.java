package e5;

/**
 * kotlin.jvm.functions.Function3 under its shrunk name. A lambda of this type is a real Function3; when it is composable
 * content, the composer it receives is an {@link i0.m_2}.
 */
public interface q_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
