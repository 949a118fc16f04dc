package F;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

/** RowKt under its mixed name, with its real member names. */
public final class RowKt {
    private RowKt() {
    }

    /** rowMeasurePolicy (u0_2.b). */
    public static T0.A_2 rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Object composer, int changed) {
        return u0_2.b(arrangement, alignment, composer, changed);
    }
}
