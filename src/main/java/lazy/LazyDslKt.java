package lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Alignment;
import i0.Shrunk;
import kotlin.jvm.functions.Function1;

/**
 * foundation LazyDslKt as a later Compose calls it: LazyColumn with an overscrollEffect, which 1.7.6 lacks; it is
 * dropped and the default bits after it move down.
 */
public final class LazyDslKt {
    private LazyDslKt() {
    }

    public static void LazyColumn(Object modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, Object overscrollEffect, Function1 content, Object composer, int changed, int defaults) {
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(Shrunk.modifier(modifier), state, contentPadding, reverseLayout,
                Shrunk.real(verticalArrangement), Shrunk.real(horizontalAlignment), flingBehavior, userScrollEnabled, content,
                (Composer) composer, 0, defaults & 0xff | defaults >> 1 & ~0xff);
    }
}
