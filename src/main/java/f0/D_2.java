package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import i0.Shrunk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 IconButtonKt under its shrunk name. */
public final class D_2 {
    private D_2() {
    }

    /** IconButton. */
    public static void a(Function0 onClick, Object modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Object composer, int changed, int defaults) {
        androidx.compose.material3.IconButtonKt.IconButton(onClick, Shrunk.modifier(modifier), enabled, colors, interactionSource,
                i0.JavaContent.content(content), (Composer) composer, changed, defaults);
    }
}
