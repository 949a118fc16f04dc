package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

/**
 * androidx.compose.runtime.internal.ComposableLambdaKt under the name the readable Java gives it. lambdaInstance is
 * composableLambdaInstance too, whose lambda the callers hold as a Function2 or Function3.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** composableLambdaInstance. A block with a RowScope receiver gets it as a layout.ColumnScopeWeight, the type it casts to. */
    @SuppressWarnings("unchecked")
    public static ComposableLambda composableLambdaInstance(int key, boolean tracked, Object block) {
        if (block instanceof Function3) {
            Function3<Object, Object, Object, Object> content = (Function3<Object, Object, Object, Object>) block;
            Function3<Object, Object, Object, Object> scoped = (scope, composer, changed) ->
                    content.invoke(scope instanceof RowScope ? new layout.ColumnScopeWeight((RowScope) scope) : scope, composer, changed);
            return ComposableLambdaKt.composableLambdaInstance(key, tracked, scoped);
        }
        return ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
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
