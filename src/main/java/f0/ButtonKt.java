package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.ui.graphics.Shape;
import i0.Shrunk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** material3 ButtonKt under its mixed name, with its real member names. */
public final class ButtonKt {
    private ButtonKt() {
    }

    public static void Button(Function0 onClick, Object modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Function3 content, Object composer, int changed, int defaults) {
        androidx.compose.material3.ButtonKt.Button(onClick, Shrunk.modifier(modifier), enabled, shape, colors, elevation, border,
                contentPadding, interactionSource, i0.JavaContent.content(content), (Composer) composer, changed, defaults);
    }
}
