@file:Suppress("ClassName")

package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import i0.Shrunk

/** EnterExitTransitionKt under R8's name in its real package; the specs come as v.U0_2 or real ones. */
object d_2 {
    /** fadeIn(animationSpec, initialAlpha) with its defaults. */
    @JvmStatic
    fun k(animationSpec: Any?, initialAlpha: Float, mask: Int, marker: Any?) =
        e_2(fadeIn(Shrunk.real<FiniteAnimationSpec<Float>>(animationSpec), if (mask and 2 != 0) 0f else initialAlpha))

    /** fadeOut(animationSpec, targetAlpha) with its defaults. */
    @JvmStatic
    fun m(animationSpec: Any?, targetAlpha: Float, mask: Int, marker: Any?) =
        f_2(fadeOut(Shrunk.real<FiniteAnimationSpec<Float>>(animationSpec), if (mask and 2 != 0) 0f else targetAlpha))

    /** slideInHorizontally(animationSpec, initialOffsetX). */
    @JvmStatic
    fun s(animationSpec: Any?, initialOffsetX: (Int) -> Int) =
        e_2(slideInHorizontally(Shrunk.real<FiniteAnimationSpec<IntOffset>>(animationSpec), initialOffsetX))

    /** slideOutHorizontally(animationSpec, targetOffsetX). */
    @JvmStatic
    fun u(animationSpec: Any?, targetOffsetX: (Int) -> Int) =
        f_2(slideOutHorizontally(Shrunk.real<FiniteAnimationSpec<IntOffset>>(animationSpec), targetOffsetX))
}
