package i0;

import androidx.compose.runtime.Composer;

import kotlin.coroutines.CoroutineContext;

/** EffectsKt under its shrunk name. */
public final class b0_2 {
    private b0_2() {
    }

    /** createCompositionCoroutineScope: the scope that rememberCoroutineScope keeps. */
    public static CompositionScopedCoroutineScope j(CoroutineContext context, Object composer) {
        return new CompositionScopedCoroutineScope(androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(context, ((Composer) composer)));
    }
}
