/*
 * Animates the card offset back to 0 with the supplied spec, suspending until the animation
 * finishes or is interrupted.
 */
package app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/** 手势取消时的复位动画。 */
internal suspend fun swipeCancelCoroutine(
    fx: Animatable<Float, AnimationVector1D>,
    springSpec: AnimationSpec<Float>
) {
    fx.animateTo(0f, springSpec)
}
