package e5;

/**
 * kotlin.jvm.functions.Function0 under its shrunk name. A lambda of this type is a real Function0; when it is composable
 * content, the composer it receives is an {@link i0.m_2}.
 */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
