package material;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import runtime.Interop;
import java.lang.invoke.MethodHandle;

/** material3 ButtonDefaults' buttonColors, whose JVM name Java can't write (buttonColors-ro_MJ88); this hands on to it. */
public final class Buttons {
    /**
     * The hash follows buttonColors' parameter types, the first of which is a colour's long.
     */
    private static final MethodHandle COLORS = Interop.find(ButtonDefaults.class, "buttonColors-ro_MJ88", long.class);

    private Buttons() {
    }

    /** buttonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
    public static ButtonColors buttonColors(ButtonDefaults buttonDefaults, long containerColor, long contentColor,
            long disabledContainerColor, long disabledContentColor, Composer composer, int changed, int defaults) {
        // Four colours as packed longs; defaults 0b1100 leaves both disabled colours to the
        // callee's defaults.
        return (ButtonColors) Interop.call(COLORS, buttonDefaults, containerColor, contentColor, disabledContainerColor,
                disabledContentColor, composer, changed, defaults);
    }
}
