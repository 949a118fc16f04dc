package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import runtime.Interop;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 IconButtonKt's IconButton as Kotlin code that holds the composer as a value calls it (Java calls the real one). */
public final class IconButtons {
    private IconButtons() {
    }

    /** IconButton. */
    public static void IconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        // Called directly: no parameter is a value class, so IconButton's JVM name has no hash;
        // modifier and content are handed on as in the other wrappers.
        androidx.compose.material3.IconButtonKt.IconButton(onClick, Interop.modifier(modifier), enabled, colors, interactionSource,
                runtime.JavaContent.content(content), composer, changed, defaults);
    }
}
