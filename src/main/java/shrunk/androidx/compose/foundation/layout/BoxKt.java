package shrunk.androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** androidx.compose.foundation.layout.BoxKt with R8's member names: i is maybeCachedBoxMeasurePolicy (F.j_2). */
public final class BoxKt {
    private BoxKt() {
    }

    public static T0.A_2 i(Alignment alignment, boolean propagateMinConstraints) {
        return F.j_2.i(alignment, propagateMinConstraints);
    }

    public static void Box(Modifier modifier, Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, changed);
    }
}
