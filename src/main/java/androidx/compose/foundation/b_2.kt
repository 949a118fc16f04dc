@file:Suppress("ClassName", "FunctionName", "UNUSED_PARAMETER")
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import i0.Shrunk
import v0.m_2 as ShrunkModifier

/**
 * ClickableKt under R8's name in its real package; each member is the modifier function with the defaults that its mask
 * marks. A role is the boxed Role. The interactionSource and hapticFeedbackEnabled of later versions are not in this
 * one and are left out.
 */
open class b_2 {
    companion object {
        /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick). */
        @JvmStatic
        fun f(
            modifier: Modifier, interactionSource: Any?, indication: Indication?, enabled: Boolean, onClickLabel: String?,
            role: Any?, onClick: () -> Unit, mask: Int, marker: Any?,
        ) = ShrunkModifier.of(
            Shrunk.modifier(modifier).clickable(
                Shrunk.real<MutableInteractionSource?>(interactionSource), indication,
                if (mask and 4 != 0) true else enabled,
                if (mask and 8 != 0) null else onClickLabel,
                if (mask and 16 != 0) null else role as Role?,
                onClick,
            ),
        )

        /** clickable(enabled, onClickLabel, role, interactionSource, onClick). */
        @JvmStatic
        fun h(
            modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, interactionSource: Any?,
            onClick: () -> Unit, mask: Int, marker: Any?,
        ) = ShrunkModifier.of(
            Shrunk.modifier(modifier).clickable(
                if (mask and 1 != 0) true else enabled,
                if (mask and 2 != 0) null else onClickLabel,
                if (mask and 4 != 0) null else role as Role?,
                onClick,
            ),
        )

        /** combinedClickable(enabled, onClickLabel, role, onLongClickLabel, onLongClick, onDoubleClick, hapticFeedbackEnabled, interactionSource, onClick). */
        @JvmStatic
        fun l(
            modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onLongClickLabel: String?,
            onLongClick: (() -> Unit)?, onDoubleClick: (() -> Unit)?, hapticFeedbackEnabled: Boolean, interactionSource: Any?,
            onClick: () -> Unit, mask: Int, marker: Any?,
        ) = ShrunkModifier.of(
            Shrunk.modifier(modifier).combinedClickable(
                if (mask and 1 != 0) true else enabled,
                if (mask and 2 != 0) null else onClickLabel,
                if (mask and 4 != 0) null else role as Role?,
                if (mask and 8 != 0) null else onLongClickLabel,
                if (mask and 16 != 0) null else onLongClick,
                if (mask and 32 != 0) null else onDoubleClick,
                onClick,
            ),
        )
    }
}
