package q0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/** androidx.compose.runtime.internal.ComposableLambdaKt under its mixed name, with R8's member names (g_2). */
public final class ComposableLambdaKt extends g_2 {
    private ComposableLambdaKt() {
    }

    /** composableLambdaInstance, under its real name. */
    public static ComposableLambda composableLambdaInstance(int key, boolean tracked, Object block) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    /** rememberComposableLambda, under its real name (d). */
    public static b_2 rememberComposableLambda(int key, boolean tracked, Object block, Object composer, int changed) {
        return d(key, tracked, block, composer, changed);
    }
}
