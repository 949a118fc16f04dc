package animation;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import runtime.Interop;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;

/** AnimateAsStateKt's animateDpAsState for Java, whose real JVM name is mangled (animateDpAsState-AjpBEmI). */
public final class AnimatedStates {
    private static final MethodHandle DP = Interop.find(AnimateAsStateKt.class, "animateDpAsState-AjpBEmI", float.class);

    private AnimatedStates() {
    }

    /** animateDpAsState(targetValue, animationSpec, label, finishedListener); the state gives its Dp boxed. */
    public static State animateDpAsState(float targetValue, AnimationSpec animationSpec, String label,
            Function1 finishedListener, Composer composer, int changed, int defaults) {
        return (State) Interop.call(DP, targetValue, animationSpec, label, finishedListener, composer, changed, defaults);
    }
}
