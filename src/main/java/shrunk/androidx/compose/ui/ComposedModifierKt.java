package shrunk.androidx.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** androidx.compose.ui.ComposedModifierKt with R8's member names: e is materializeModifier (v0.k_2). */
public final class ComposedModifierKt {
    private ComposedModifierKt() {
    }

    public static Modifier e(Composer composer, Modifier modifier) {
        return v0.k_2.e(composer, modifier);
    }
}
