@file:Suppress("ClassName")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import i0.Shrunk
import v0.m_2 as ShrunkModifier

/** OffsetKt under R8's name in its real package: e is offset(x, y). */
open class d_2 {
    companion object {
        @JvmStatic
        fun e(modifier: Modifier, x: Float, y: Float) = ShrunkModifier.of(Shrunk.modifier(modifier).offset(Dp(x), Dp(y)))
    }
}
