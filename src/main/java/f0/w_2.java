package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.DividerKt;
import androidx.compose.ui.Modifier;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** material3 DividerKt under its shrunk name. */
public final class w_2 {
    private static final MethodHandle DIVIDER = Shrunk.find(DividerKt.class, "HorizontalDivider-9IZ8Weo", Modifier.class);

    private w_2() {
    }

    /** HorizontalDivider(modifier, thickness, color). */
    public static void a(Object modifier, float thickness, long color, Object composer, int changed, int defaults) {
        Shrunk.call(DIVIDER, Shrunk.modifier(modifier), thickness, color, (Composer) composer, changed, defaults);
    }
}
