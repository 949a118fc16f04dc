package F;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import i0.Shrunk;

/** RowKt under its shrunk name. */
public final class u0_2 {
    private u0_2() {
    }

    /** rowMeasurePolicy. */
    public static T0.A_2 b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Object composer, int changed) {
        return new T0.A_2(androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(
                Shrunk.real(arrangement), Shrunk.real(alignment), (Composer) composer, changed));
    }
}
