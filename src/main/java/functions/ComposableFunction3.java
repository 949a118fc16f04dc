package functions;

/** A composable lambda with a receiver scope: kotlin.jvm.functions.Function3 of (scope, Composer, changed). */
public interface ComposableFunction3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
