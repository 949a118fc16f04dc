package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.ProgressIndicatorKt;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** material3 ProgressIndicatorKt's indicators, whose JVM names Java can't write (CircularProgressIndicator-LxG7B9w, LinearProgressIndicator-GJbTh5U); these hand on to them. */
public final class ProgressIndicators {
    private static final MethodHandle LINEAR = Interop.find(ProgressIndicatorKt.class, "LinearProgressIndicator-GJbTh5U", Function0.class);

    private static final MethodHandle CIRCULAR = Interop.find(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", Modifier.class);

    private ProgressIndicators() {
    }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap). */
    public static void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer,
            int changed, int defaults) {
        // strokeCap is a StrokeCap as its Int, from StrokeCaps; strokeWidth is a Dp float and the
        // colours packed longs.
        Interop.call(CIRCULAR, Interop.modifier(modifier), color, strokeWidth, trackColor, strokeCap, composer,
                changed, defaults);
    }

    /** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator). */
    public static void LinearProgressIndicator(Function0 progress, Modifier modifier, long color, long trackColor, int strokeCap, float gapSize,
            Function1 drawStopIndicator, Composer composer, int changed, int defaults) {
        // gapSize is a Dp float; progress and drawStopIndicator go on unwrapped, unlike composable
        // content, and trackColor is a packed long.
        Interop.call(LINEAR, progress, Interop.modifier(modifier), color, trackColor, strokeCap, gapSize, drawStopIndicator,
                composer, changed, defaults);
    }
}
