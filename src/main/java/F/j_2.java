package F;

import androidx.compose.ui.Alignment;
import i0.Shrunk;

/** BoxKt under its shrunk name. */
public final class j_2 {
    private j_2() {
    }

    /** maybeCachedBoxMeasurePolicy. */
    public static T0.A_2 i(Alignment alignment, boolean propagateMinConstraints) {
        return new T0.A_2(androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Shrunk.real(alignment), propagateMinConstraints));
    }
}
