package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** androidx.compose.runtime.Updater under the name the readable Java gives it: of is its constructor, set its set. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static Composer of(Composer composer) {
        return composer;
    }

    public static void set(Composer composer, Object value, Function2 block) {
        i0.l2_2.b(composer, value, block);
    }
}
