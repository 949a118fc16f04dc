package e5;

/**
 * kotlin.jvm.functions.Function1 under its shrunk name. A lambda of this type is a real Function1; when it is composable
 * content, the composer it receives is an {@link i0.m_2}.
 */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
