package v1;

import androidx.compose.runtime.Composer;
import i0.Shrunk;
import kotlin.jvm.functions.Function1;

/** androidx.compose.ui.viewinterop.AndroidView_androidKt under its shrunk name. */
public final class e_2 {
    private e_2() {
    }

    /** AndroidView(factory, modifier, onReset, onRelease, update). */
    public static void a(Function1 factory, Object modifier, Function1 onReset, Function1 onRelease, Function1 update,
            Object composer, int changed, int defaults) {
        androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(factory, Shrunk.modifier(modifier), onReset, onRelease,
                update, (Composer) composer, changed, defaults);
    }
}
