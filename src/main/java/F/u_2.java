package F;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import i0.Shrunk;

/** ColumnKt under its shrunk name. */
public final class u_2 {
    private u_2() {
    }

    /** columnMeasurePolicy. */
    public static T0.A_2 a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Object composer, int changed) {
        return new T0.A_2(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                Shrunk.real(arrangement), Shrunk.real(alignment), (Composer) composer, changed));
    }
}
