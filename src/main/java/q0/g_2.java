package q0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** androidx.compose.runtime.internal.ComposableLambdaKt under its shrunk name. */
public class g_2 {
    protected g_2() {
    }

    /** composableLambdaInstance. */
    public static b_2 b(int key, boolean tracked, Object block) {
        return new b_2(ComposableLambdaKt.composableLambdaInstance(key, tracked, shrunkBlock(block)));
    }

    /** rememberComposableLambda. */
    public static b_2 d(int key, boolean tracked, Object block, Object composer, int changed) {
        return new b_2(ComposableLambdaKt.rememberComposableLambda(key, tracked, shrunkBlock(block), (Composer) composer, changed));
    }

    /** A block of the Java content types with a receiver scope gets the scope as JavaContent.scope gives it. */
    private static Object shrunkBlock(Object block) {
        if (block instanceof e5.q_2) {
            return i0.JavaContent.content((e5.q_2) block);
        }
        if (block instanceof e5.r_2) {
            return i0.JavaContent.content((e5.r_2) block);
        }
        return block;
    }
}
