/*
 * Handles one horizontal swipe of a card inside a pointer-input scope. It waits for a press and
 * claims the gesture only when the slop movement is more horizontal than vertical. It then snaps
 * the offset to include that first movement, follows each drag delta and launches the half-width
 * decision on release. Offset updates are launched into the given scope rather than awaited, so
 * event reading continues without pausing.
 */
package app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/** 水平滑动卡片的整段手势：判定意图、实时拖拽、松手定位并回弹。 */
internal suspend fun AwaitPointerEventScope.swipeGestureCoroutine(
    scope: CoroutineScope,
    fx: Animatable<Float, AnimationVector1D>,
    width: Float,
    springSpec: AnimationSpec<Float>
) {
    // Setting requireUnconsumed to false lets tracking start even when another handler has already
    // consumed the press.
    val down = awaitFirstDown(requireUnconsumed = false)
    val start = down.position
    // Hold off until the drag is clearly horizontal, so vertical scrolls and
    // taps pass through untouched.
    var horizontal = false
    val slopChange = awaitTouchSlopOrCancellation(down.id) { change, _ ->
        val dx = change.position.x - start.x
        val dy = change.position.y - start.y
        if (abs(dx) > abs(dy)) {
            horizontal = true
            change.consume()
        }
    }
    if (slopChange == null || !horizontal) return
    // 立刻定位并保留起手位移。
    val settleFx = slopChange.position.x - start.x
    scope.launch { swipeSettleCoroutine(fx, settleFx, width) }
    // horizontalDrag returns once the pointer lifts or the drag is cancelled, and only then does
    // the release step run.
    horizontalDrag(slopChange.id) { change ->
        val d = change.positionChange().x
        // 只用 snapTo 即时跟手更新偏移。
        scope.launch { swipeOffsetCoroutine(fx, d, width) }
        change.consume()
    }
    // 松手后：超过半宽滑出，否则收起。
    scope.launch { swipeDismissCoroutine(fx, width, springSpec) }
}
