package lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * ComposableLambdaKt under a made-up name: lambdaInstance is composableLambdaInstance, whose lambda the callers hold as
 * a functions.ComposableFunction2 or ComposableFunction3.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static Instance lambdaInstance(int key, boolean tracked, Object block) {
        return new Instance(ComposableLambdaKt.composableLambdaInstance(key, tracked, block));
    }

    /** The composable lambda, under both made-up lambda types. */
    public static final class Instance implements functions.ComposableFunction2<Object, Object, Object>,
            functions.ComposableFunction3<Object, Object, Object, Object>, i0.Wrapped {
        private final ComposableLambda real;

        Instance(ComposableLambda real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return real.invoke(i0.m_2.unwrap(composer), ((Number) changed).intValue());
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            return real.invoke(scope, i0.m_2.unwrap(composer), ((Number) changed).intValue());
        }

        @Override
        public Object unwrap() {
            return real;
        }
    }
}
