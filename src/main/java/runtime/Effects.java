package runtime;

import androidx.compose.runtime.Composer;

import kotlin.coroutines.CoroutineContext;

/** EffectsKt's createCompositionCoroutineScope, as rememberCoroutineScope keeps it (Kotlin outside Compose can't call it). */
public final class Effects {
    private Effects() {
    }

    /** createCompositionCoroutineScope: the scope that rememberCoroutineScope keeps, cancelled when the composition forgets it. */
    public static CompositionScopedCoroutineScope createCompositionCoroutineScope(CoroutineContext context, Composer composer) {
        // Returned wrapped: remembering the wrapper, a RememberObserver, is what gets the scope
        // cancelled when it leaves the composition.
        return new CompositionScopedCoroutineScope(androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(context, composer));
    }
}
