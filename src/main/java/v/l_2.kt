@file:Suppress("ClassName")

package v

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/** AnimationSpecKt under its shrunk name. */
object l_2 {
    /** tween(durationMillis, delayMillis, easing) with its defaults. */
    @JvmStatic
    fun j(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int, marker: Any?) = U0_2(
        tween<Any?>(
            if (mask and 1 != 0) 300 else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
        ),
    )
}
