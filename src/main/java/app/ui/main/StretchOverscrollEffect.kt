/*
 * Drives a pull-to-stretch overscroll through Compose nested scrolling. Drag deltas left over at a
 * scroll boundary build up in an Animatable. Opposite drags shrink that stored stretch before the
 * list scrolls again, and flings spring it back to zero. computeStretch maps the raw value to a
 * damped displacement bounded by the offset given to setOffset. The synchronous scroll callbacks
 * update the value through the supplied scope.
 */
package app.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

class StretchOverscrollEffect(private val scope: CoroutineScope){
    private var offset: Float = 0f
    private val animatable: Animatable<Float, AnimationVector1D> = Animatable(0f)
    private val stretchIntensity: Float = 0.55f
    private val offsetThreshold: Float = 0.5f

    fun createEffect(
        canScrollUp: () -> Boolean,
        canScrollDown: () -> Boolean,
        onReleaseAtTop: (Float) -> Unit
    ): NestedScrollConnection =
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (source != NestedScrollSource.Drag) return Offset.Zero
                // Deltas within half a pixel are ignored, both to skip jitter and to let scrolling
                // pass through.
                if (abs(available.y) <= offsetThreshold) return Offset.Zero

                val pullingDown = available.y > 0f && !canScrollUp()
                val pullingUp = available.y < 0f && !canScrollDown()

                // Return Offset.Zero if not at either boundary so scroll still works underneath
                if (!pullingDown && !pullingUp) return Offset.Zero

                // snapTo suspends, so it is launched. Returning all of available keeps ancestors
                // from also scrolling the leftover.
                scope.launch { animatable.snapTo(animatable.value + available.y) }

                return available
            }

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val stretch = animatable.value
                if (abs(stretch) <= offsetThreshold) return Offset.Zero


                // A delta in the stretch's own direction deepens it, and onPostScroll handles that
                // once the list has reported it cannot scroll.
                if (sign(available.y) == sign(stretch)) {
                    return Offset.Zero
                }

                val newStretch = stretch + available.y

                // With stretch 40 and delta -15, the new stretch is 25, which keeps its sign, so
                // the whole delta is consumed.
                if (sign(stretch) == sign(newStretch) || stretch == 0f) {
                    scope.launch { animatable.snapTo(newStretch) }
                    return Offset(0f, available.y)
                }

                // With stretch 40 and delta -60, the sign would flip. Only -40 is consumed and -20
                // is left for the list.
                scope.launch { animatable.snapTo(0f) }
                return Offset(0f, -stretch)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                if (abs(animatable.value) <= offsetThreshold) return Velocity.Zero
                val target = getClampedOffset()
                // Because the offset is clamped, releasing an upward stretch reports 0.
                onReleaseAtTop(target)
                animatable.animateTo(
                    targetValue = 0f,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioLowBouncy,
                        stiffness = Spring.StiffnessMediumLow
                    ),
                    initialVelocity = available.y * 0.5f
                )
                // This suspends until the spring settles, then claims the whole velocity so the
                // list does not also fling.
                return available
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Velocity still left after the list has flung into an edge kicks the spring-back.
                if (abs(available.y) < 1f) return Velocity.Zero
                val pullingDown = available.y > 0f && !canScrollUp()
                val pullingUp = available.y < 0f && !canScrollDown()
                if (!pullingDown && !pullingUp) return Velocity.Zero
                animatable.animateTo(
                    targetValue = 0f,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioLowBouncy,
                        stiffness = Spring.StiffnessMedium
                    ),
                    initialVelocity = available.y
                )
                return available
            }
        }


    fun computeStretch(): Float {
        val value = animatable.value
        // An offset of zero or less disables the stretch.
        if (offset <= 0f || value == 0f) return 0f

        val absVal = abs(value)
        // For offset 100 and value 200, this gives 100·200·0.55/(100+110) ≈ 52.4. Small values
        // grow by about 0.55 per pixel, and large values approach offset without reaching it.
        val computed = offset * absVal * stretchIntensity / (offset + stretchIntensity * absVal)

        return sign(value) * computed
    }

    /**
     * Negative results from upward stretches are clamped to 0.
     */
    fun getClampedOffset(): Float {
        return  computeStretch().coerceAtLeast(0f)
    }

    /**
     * Sets the ceiling that computeStretch approaches.
     */
    fun setOffset(offset: Float) {
        this.offset = offset
    }

}
