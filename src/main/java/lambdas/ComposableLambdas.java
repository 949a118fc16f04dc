package lambdas;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

/** androidx.compose.runtime.internal.ComposableLambdaKt under the name the readable Java gives it. */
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
}
