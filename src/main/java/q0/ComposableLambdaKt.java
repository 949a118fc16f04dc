package q0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;

/** androidx.compose.runtime.internal.ComposableLambdaKt under its mixed name, with R8's member names (g_2). */
public final class ComposableLambdaKt extends g_2 {
    private ComposableLambdaKt() {
    }

    /**
     * composableLambdaInstance, under its real name, for blocks that take the real composer and a shrunk scope
     * (F.x0_2, F.x_2, ...): the scope that real Compose hands in is wrapped as {@link Composer#scope} gives it.
     */
    @SuppressWarnings("unchecked")
    public static ComposableLambda composableLambdaInstance(int key, boolean tracked, Object block) {
        Object scoped = block;
        if (block instanceof Function3 && !(block instanceof e5.q_2)) {
            Function3 content = (Function3) block;
            scoped = (Function3) (scope, composer, changed) -> content.invoke(i0.JavaContent.scope(scope), composer, changed);
        }
        return androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key, tracked, scoped);
    }

    /** rememberComposableLambda, under its real name (d). */
    public static b_2 rememberComposableLambda(int key, boolean tracked, Object block, Object composer, int changed) {
        return d(key, tracked, block, composer, changed);
    }
}
