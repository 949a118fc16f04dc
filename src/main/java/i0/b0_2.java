package i0;

import kotlin.coroutines.CoroutineContext;

/** EffectsKt under its shrunk name. */
public final class b0_2 {
    private b0_2() {
    }

    /** createCompositionCoroutineScope: the scope that rememberCoroutineScope keeps. */
    public static r5.L_2 j(CoroutineContext context, Object composer) {
        return new r5.L_2(androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(context, m_2.unwrap(composer)));
    }
}
