// Compose foundation layout classes under R8's names in their real package: PaddingKt. Each member is
// the modifier function with the defaults that its mask marks; the result is a v0.m_2 modifier.
@file:Suppress("ClassName", "FunctionName")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import i0.Shrunk
import v0.m_2 as ShrunkModifier

/** PaddingKt. */
open class e_2 {
    companion object {
        /** padding(all). */
        @JvmStatic
        fun n(modifier: Modifier, all: Float) = ShrunkModifier.of(Shrunk.modifier(modifier).padding(Dp(all)))

        /** padding(horizontal, vertical). */
        @JvmStatic
        fun o(modifier: Modifier, horizontal: Float, vertical: Float) =
            ShrunkModifier.of(Shrunk.modifier(modifier).padding(horizontal = Dp(horizontal), vertical = Dp(vertical)))

        /** padding(horizontal, vertical) with its defaults. */
        @JvmStatic
        fun p(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int, marker: Any?) =
            ShrunkModifier.of(
                Shrunk.modifier(modifier).padding(
                    horizontal = if (mask and 1 != 0) Dp(0f) else Dp(horizontal),
                    vertical = if (mask and 2 != 0) Dp(0f) else Dp(vertical),
                ),
            )

        /** PaddingValues(horizontal, vertical). */
        @JvmStatic
        fun f(horizontal: Float, vertical: Float) = F.k0_2(PaddingValues(horizontal = Dp(horizontal), vertical = Dp(vertical)))

        /** padding(paddingValues). */
        @JvmStatic
        fun l(modifier: Modifier, padding: PaddingValues) = ShrunkModifier.of(Shrunk.modifier(modifier).padding(Shrunk.real<PaddingValues>(padding)))

        /** PaddingValues(start, top, end, bottom) with its defaults. */
        @JvmStatic
        fun i(start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?) =
            PaddingValues(
                start = if (mask and 1 != 0) Dp(0f) else Dp(start),
                top = if (mask and 2 != 0) Dp(0f) else Dp(top),
                end = if (mask and 4 != 0) Dp(0f) else Dp(end),
                bottom = if (mask and 8 != 0) Dp(0f) else Dp(bottom),
            )

        /** padding(start, top, end, bottom) with its defaults. */
        @JvmStatic
        fun r(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?) =
            ShrunkModifier.of(
                Shrunk.modifier(modifier).padding(
                    start = if (mask and 1 != 0) Dp(0f) else Dp(start),
                    top = if (mask and 2 != 0) Dp(0f) else Dp(top),
                    end = if (mask and 4 != 0) Dp(0f) else Dp(end),
                    bottom = if (mask and 8 != 0) Dp(0f) else Dp(bottom),
                ),
            )
    }
}
