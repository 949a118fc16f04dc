package v;

import androidx.compose.runtime.Composer;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Dp;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;

/** androidx.compose.animation.core.AnimateAsStateKt under its shrunk name. */
public final class e_2 {
    private static final MethodHandle DP = Shrunk.find(AnimateAsStateKt.class, "animateDpAsState-AjpBEmI", float.class);

    private e_2() {
    }

    /** animateDpAsState(targetValue, animationSpec, label, finishedListener); the state gives its Dp boxed as an s1.h_2. */
    public static i0.h2_2 d(float targetValue, AnimationSpec animationSpec, String label, Function1 finishedListener,
            Object composer, int changed, int defaults) {
        State<?> state = (State<?>) Shrunk.call(DP, targetValue, animationSpec, label, finishedListener,
                (Composer) composer, changed, defaults);
        return new i0.h2_2(() -> s1.h_2.d(((Dp) state.getValue()).getValue()));
    }
}
