package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.ButtonColors;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** material3 ButtonDefaults under its mixed name: INSTANCE, with R8's member names. */
public final class ButtonDefaults {
    public static final ButtonDefaults INSTANCE = new ButtonDefaults();

    public static final int $stable = androidx.compose.material3.ButtonDefaults.$stable;

    private static final MethodHandle COLORS = Shrunk.find(androidx.compose.material3.ButtonDefaults.class, "buttonColors-ro_MJ88", long.class);

    private ButtonDefaults() {
    }

    /** buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
    public ButtonColors b(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor,
            Object composer, int changed, int defaults) {
        return (ButtonColors) Shrunk.call(COLORS, androidx.compose.material3.ButtonDefaults.INSTANCE, containerColor, contentColor,
                disabledContainerColor, disabledContentColor, (Composer) composer, changed, defaults);
    }
}
