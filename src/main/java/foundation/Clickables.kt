@file:Suppress("UNUSED_PARAMETER")
@file:OptIn(ExperimentalFoundationApi::class)

package foundation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * ClickableKt's clickable and combinedClickable, whose JVM names (they take a Role) Java can't write; each member is the
 * modifier function with the defaults that its mask marks. A role is the boxed Role. The interactionSource and
 * hapticFeedbackEnabled of later versions are not in this one and are left out.
 */
object Clickables {
    /** clickable(interactionSource, indication, enabled, onClickLabel, role, onClick). */
    @JvmStatic
    fun clickable(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Any?, onClick: () -> Unit, mask: Int, marker: Any?,
    ) = modifier.clickable(
        interactionSource, indication,
        if (mask and 4 != 0) true else enabled,
        if (mask and 8 != 0) null else onClickLabel,
        if (mask and 16 != 0) null else role as Role?,
        onClick,
    )

    /** clickable(enabled, onClickLabel, role, interactionSource, onClick). */
    @JvmStatic
    fun clickable(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, interactionSource: MutableInteractionSource?,
        onClick: () -> Unit, mask: Int, marker: Any?,
    ) = modifier.clickable(
        if (mask and 1 != 0) true else enabled,
        if (mask and 2 != 0) null else onClickLabel,
        if (mask and 4 != 0) null else role as Role?,
        onClick,
    )

    /** combinedClickable(enabled, onClickLabel, role, onLongClickLabel, onLongClick, onDoubleClick, hapticFeedbackEnabled, interactionSource, onClick). */
    @JvmStatic
    fun combinedClickable(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onLongClickLabel: String?,
        onLongClick: (() -> Unit)?, onDoubleClick: (() -> Unit)?, hapticFeedbackEnabled: Boolean,
        interactionSource: MutableInteractionSource?, onClick: () -> Unit, mask: Int, marker: Any?,
    ) = modifier.combinedClickable(
        if (mask and 1 != 0) true else enabled,
        if (mask and 2 != 0) null else onClickLabel,
        if (mask and 4 != 0) null else role as Role?,
        if (mask and 8 != 0) null else onLongClickLabel,
        if (mask and 16 != 0) null else onLongClick,
        if (mask and 32 != 0) null else onDoubleClick,
        onClick,
    )
}
