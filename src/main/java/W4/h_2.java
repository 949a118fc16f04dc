package W4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

/** kotlin.coroutines.jvm.internal.DebugProbesKt under its shrunk name. */
public final class h_2 {
    private h_2() {
    }

    /** probeCoroutineSuspended. */
    public static void c(Continuation<?> frame) {
        DebugProbesKt.probeCoroutineSuspended(frame);
    }
}
