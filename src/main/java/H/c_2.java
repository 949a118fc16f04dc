package H;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Alignment;
import i0.Shrunk;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** LazyDslKt under its shrunk name. */
public final class c_2 {
    private c_2() {
    }

    /**
     * LazyColumn. The later version's overscrollEffect (the 9th parameter) is not in this one: it is dropped, and the
     * default mask bits above it move down by one. The content gets its scope as a K_2.
     */
    public static void b(Object modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, Object overscrollEffect, Function1 content, Object composer, int changed, int defaults) {
        Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> scoped = scope -> {
            content.invoke(new K_2(scope));
            return Unit.INSTANCE;
        };
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(Shrunk.modifier(modifier), state, contentPadding, reverseLayout,
                Shrunk.real(verticalArrangement), Shrunk.real(horizontalAlignment), flingBehavior, userScrollEnabled, scoped,
                (Composer) composer, 0, (defaults & 0xff) | (defaults >> 1 & ~0xff));
    }
}
