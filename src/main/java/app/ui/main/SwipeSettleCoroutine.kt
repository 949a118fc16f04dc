/*
 * Snaps to the current offset plus the slop movement, using the same clamp as drag updates. For
 * example, a delta of -40 from 0 with width 300 gives -40.
 */
package app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** 越过触摸阈值时的定位，保留起手位移并钳制到合法范围。 */
internal suspend fun swipeSettleCoroutine(
    fx: Animatable<Float, AnimationVector1D>,
    initialDelta: Float,
    width: Float
) {
    val x0 = (fx.value + initialDelta).coerceIn(-width * 1.4f, 0f)
    fx.snapTo(x0)
}
