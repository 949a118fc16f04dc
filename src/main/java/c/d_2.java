package c;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** androidx.activity.compose.BackHandlerKt under its shrunk name. */
public final class d_2 {
    private d_2() {
    }

    /** BackHandler. */
    public static void a(boolean enabled, Function0 onBack, Object composer, int changed, int defaults) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, onBack, (Composer) composer, changed, defaults);
    }
}
