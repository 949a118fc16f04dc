package runtime;

import androidx.compose.runtime.ComposerKt;

/** androidx.compose.runtime.ComposerKt's composition tracing, under the name the readable Java gives it. */
public final class Tracing {
    private Tracing() {
    }

    public static boolean isTraceInProgress() {
        return ComposerKt.isTraceInProgress();
    }

    public static void traceEventStart(int key, int dirty1, int dirty2, String info) {
        ComposerKt.traceEventStart(key, dirty1, dirty2, info);
    }

    public static void traceEventEnd() {
        ComposerKt.traceEventEnd();
    }
}
