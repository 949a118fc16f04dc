package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * lambdaInstance is androidx.compose.runtime.internal.ComposableLambdaKt's composableLambdaInstance, whose lambda the
 * callers hold as a Function2 or Function3.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static Instance lambdaInstance(int key, boolean tracked, Object block) {
        return new Instance(ComposableLambdaKt.composableLambdaInstance(key, tracked, block));
    }

    /** The composable lambda, as both lambda types. */
    public static final class Instance implements kotlin.jvm.functions.Function2<Object, Object, Object>,
            kotlin.jvm.functions.Function3<Object, Object, Object, Object>, i0.Wrapped {
        private final ComposableLambda real;

        Instance(ComposableLambda real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return real.invoke((Composer) composer, ((Number) changed).intValue());
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            return real.invoke(scope, (Composer) composer, ((Number) changed).intValue());
        }

        @Override
        public Object unwrap() {
            return real;
        }
    }
}
