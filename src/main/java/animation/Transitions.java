package animation;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;

/** EnterExitTransitionKt's fades with their defaults, for Java (fadeIn$default and fadeOut$default are synthetic). */
public final class Transitions {
    private Transitions() {
    }

    /** fadeIn(animationSpec, initialAlpha) with its defaults. */
    public static EnterTransition fadeIn(FiniteAnimationSpec<Float> animationSpec, float initialAlpha, int mask, Object marker) {
        return EnterExitTransitionKt.fadeIn(animationSpec, (mask & 2) != 0 ? 0.0F : initialAlpha);
    }

    /** fadeOut(animationSpec, targetAlpha) with its defaults. */
    public static ExitTransition fadeOut(FiniteAnimationSpec<Float> animationSpec, float targetAlpha, int mask, Object marker) {
        return EnterExitTransitionKt.fadeOut(animationSpec, (mask & 2) != 0 ? 0.0F : targetAlpha);
    }
}
