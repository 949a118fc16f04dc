package F;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import i0.Shrunk;

/** BoxKt under its shrunk name. */
public class j_2 {
    protected j_2() {
    }

    /** Box(modifier): a box with no content. */
    public static void b(Object modifier, Object composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(Shrunk.modifier(modifier), (Composer) composer, changed);
    }

    /** maybeCachedBoxMeasurePolicy. */
    public static T0.A_2 i(Alignment alignment, boolean propagateMinConstraints) {
        return new T0.A_2(androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Shrunk.real(alignment), propagateMinConstraints));
    }
}
