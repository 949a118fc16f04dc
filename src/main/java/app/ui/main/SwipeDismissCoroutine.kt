/*
 * On release, the card slides fully off to -width if it is past half the width to the left, and
 * otherwise springs back to 0.
 */
package app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/** 拖拽结束后根据阈值收起或滑出。 */
internal suspend fun swipeDismissCoroutine(
    fx: Animatable<Float, AnimationVector1D>,
    width: Float,
    springSpec: AnimationSpec<Float>
) {
    // With width 300, an offset of -160 is below -150 and animates to -300, while -140 or exactly
    // -150 returns to 0.
    val target = if (fx.value < -width / 2f) -width else 0f
    fx.animateTo(target, springSpec)
}
