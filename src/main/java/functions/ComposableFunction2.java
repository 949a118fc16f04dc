package functions;

/** A composable lambda: kotlin.jvm.functions.Function2 of (Composer, changed). */
public interface ComposableFunction2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
