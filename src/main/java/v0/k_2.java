package v0;

import androidx.compose.runtime.Composer;
import i0.Shrunk;

/** androidx.compose.ui.ComposedModifierKt under its shrunk name. */
public class k_2 {
    protected k_2() {
    }

    /** materializeModifier. */
    public static m_2 e(Object composer, Object modifier) {
        return m_2.of(androidx.compose.ui.ComposedModifierKt.materializeModifier((Composer) composer, Shrunk.modifier(modifier)));
    }
}
