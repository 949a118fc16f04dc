package lazy;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * foundation LazyDslKt's LazyColumn as a later Compose calls it: with an overscrollEffect, which 1.7.6 lacks; it is
 * dropped and the default bits after it move down. The caller's changed bits are not handed on (0 goes instead).
 */
public final class LazyColumns {
    private LazyColumns() {
    }

    public static void LazyColumn(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, Object overscrollEffect, Function1 content, Composer composer, int changed, int defaults) {
        // Bits 0 to 7 stay; overscrollEffect's bit 8 is dropped and higher bits shift down one, so
        // 0x3ff becomes 0x1ff. Changed goes as 0 because the caller's bits are laid out for the
        // list with overscrollEffect.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout,
                verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content,
                composer, 0, defaults & 0xff | defaults >> 1 & ~0xff);
    }
}
