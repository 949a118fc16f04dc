@file:Suppress("ClassName")

package v

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.TweenSpec
import i0.Wrapped

/** TweenSpec under its shrunk name; it is the spec it holds. */
class U0_2(@JvmField val real: TweenSpec<Any?>) : DurationBasedAnimationSpec<Any?> by real, Wrapped {
    override fun unwrap(): Any = real
}
