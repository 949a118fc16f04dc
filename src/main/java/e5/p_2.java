package e5;

/**
 * kotlin.jvm.functions.Function2 under its shrunk name. A lambda of this type is a real Function2; when it is composable
 * content, the composer it receives is an {@link i0.m_2}.
 */
public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
