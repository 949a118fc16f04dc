package shrunk.androidx.compose.runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** androidx.compose.runtime.Updater with R8's member names: a is its constructor, b its set (i0.l2_2). */
public final class Updater {
    private Updater() {
    }

    public static Composer a(Composer composer) {
        return composer;
    }

    public static void b(Composer composer, Object value, Function2 block) {
        i0.l2_2.b(composer, value, block);
    }
}
