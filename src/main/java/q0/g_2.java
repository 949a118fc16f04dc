package q0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** androidx.compose.runtime.internal.ComposableLambdaKt under its shrunk name. */
public class g_2 {
    protected g_2() {
    }

    /** composableLambdaInstance. */
    public static b_2 b(int key, boolean tracked, Object block) {
        return new b_2(ComposableLambdaKt.composableLambdaInstance(key, tracked, block));
    }

    /** rememberComposableLambda. */
    public static b_2 d(int key, boolean tracked, Object block, Object composer, int changed) {
        return new b_2(ComposableLambdaKt.rememberComposableLambda(key, tracked, block, (Composer) composer, changed));
    }
}
