// Compose foundation classes under R8's names in their real package.
@file:Suppress("ClassName", "FunctionName")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import i0.Shrunk
import v0.m_2 as ShrunkModifier

/** BackgroundKt. */
open class a_2 {
    companion object {
        /** background(color, shape) with its defaults. */
        @JvmStatic
        fun b(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?) =
            ShrunkModifier.of(Shrunk.modifier(modifier).background(Color(color.toULong()), if (mask and 2 != 0 || shape == null) RectangleShape else shape))
    }
}

/** ClickableKt. */
open class b_2 {
    companion object {
        /**
         * clickable(enabled, onClickLabel, role, interactionSource, onClick) with its defaults, as a later foundation has
         * it; 1.7.6's clickable has no interactionSource here, and the callers leave it at its default.
         */
        @JvmStatic
        fun h(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, interactionSource: Any?, onClick: () -> Unit, mask: Int, marker: Any?) =
            ShrunkModifier.of(
                Shrunk.modifier(modifier).clickable(
                    enabled = mask and 1 != 0 || enabled,
                    onClickLabel = if (mask and 2 != 0) null else onClickLabel,
                    role = if (mask and 4 != 0) null else Shrunk.real<Any?>(role) as Role?,
                    onClick = onClick,
                ),
            )
    }
}
