package u;

import androidx.compose.runtime.Composer;
import i0.Shrunk;
import kotlin.jvm.functions.Function3;

/** AnimatedVisibilityKt under its shrunk name. */
public final class e_2 {
    private e_2() {
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content). */
    public static void d(boolean visible, Object modifier, Object enter, Object exit, String label, Function3 content,
            Object composer, int changed, int defaults) {
        androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(visible, Shrunk.modifier(modifier), Shrunk.real(enter),
                Shrunk.real(exit), label, i0.JavaContent.content(content), (Composer) composer, changed, defaults);
    }
}
