package unit

import androidx.compose.ui.unit.Dp

/** Dp for Java: a Dp is its Float, and [box] gives Compose's boxed Dp (its box-impl is not a Java name). */
object Dps {
    /** The boxed Dp of a value. */
    @JvmStatic
    @JvmName("box")
    fun box(value: Float): Dp? = Dp(value)
}
