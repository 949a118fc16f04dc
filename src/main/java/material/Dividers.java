package material;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.DividerKt;
import androidx.compose.ui.Modifier;
import runtime.Interop;
import java.lang.invoke.MethodHandle;

/** material3 DividerKt's HorizontalDivider, whose JVM name Java can't write (HorizontalDivider-9IZ8Weo); this hands on to it. */
public final class Dividers {
    private static final MethodHandle DIVIDER = Interop.find(DividerKt.class, "HorizontalDivider-9IZ8Weo", Modifier.class);

    private Dividers() {
    }

    /** HorizontalDivider(modifier, thickness, color). */
    public static void HorizontalDivider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        // thickness is a Dp as its float and color a packed long; defaults 6 leaves thickness and
        // color to the callee.
        Interop.call(DIVIDER, Interop.modifier(modifier), thickness, color, composer, changed, defaults);
    }
}
