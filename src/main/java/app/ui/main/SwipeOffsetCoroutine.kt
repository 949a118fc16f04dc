/*
 * Snaps to the offset plus the delta, clamped to the range from -1.4×width to 0. With width 300
 * this allows -420 to 0, so rightward drags stop at 0.
 */
package app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** 拖拽过程中逐帧更新卡片偏移。 */
internal suspend fun swipeOffsetCoroutine(
    fx: Animatable<Float, AnimationVector1D>,
    dx: Float,
    width: Float
) {
    fx.snapTo((fx.value + dx).coerceIn(-width * 1.4f, 0f))
}
