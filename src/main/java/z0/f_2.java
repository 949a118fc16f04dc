package z0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import i0.Shrunk;

/** androidx.compose.ui.draw.ClipKt under its shrunk name. */
public final class f_2 {
    private f_2() {
    }

    /** clip. */
    public static Modifier a(Object modifier, Shape shape) {
        return v0.m_2.of(androidx.compose.ui.draw.ClipKt.clip(Shrunk.modifier(modifier), shape));
    }
}
