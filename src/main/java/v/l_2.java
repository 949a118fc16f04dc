package v;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/** androidx.compose.animation.core.AnimationSpecKt under its shrunk name. */
public final class l_2 {
    private l_2() {
    }

    /** tween(durationMillis, delayMillis, easing) with its defaults. */
    public static U0_2 j(int durationMillis, int delayMillis, Easing easing, int mask, Object marker) {
        return new U0_2(AnimationSpecKt.tween((mask & 1) != 0 ? 300 : durationMillis, (mask & 2) != 0 ? 0 : delayMillis,
                (mask & 4) != 0 ? EasingKt.getFastOutSlowInEasing() : easing));
    }
}
