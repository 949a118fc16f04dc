/*
 * Animates the card offset back to 0 with the supplied spec, suspending until the animation
 * finishes or is interrupted.
 */
package app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/** 卡片偏移回到 0 的复位动画。 */
internal suspend fun swipeResetCoroutine(
    fx: Animatable<Float, AnimationVector1D>,
    springSpec: AnimationSpec<Float>
) {
    fx.animateTo(0f, springSpec)
}
