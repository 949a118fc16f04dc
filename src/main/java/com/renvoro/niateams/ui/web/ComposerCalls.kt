// Compose calls as this package's decompiled-style Kotlin writes them (the composer, its changed flags and the default
// mask passed by hand, from code that holds the composer as a value): Text, Spacer, IconButton.
package com.renvoro.niateams.ui.web

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import runtime.compose

/** material3 Text; its callers here set the colour, the size (a TextUnit, or 0L for none) and the weight. */
@Suppress("UNUSED_PARAMETER")
internal fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = compose(composer) {
    // Only the text, colour, size and weight reach material3 Text, and the other arguments are
    // dropped. The colour arrives packed in a Long and is rebuilt through toULong. A size that is
    // not a TextUnit, such as 0L, becomes Unspecified.
    androidx.compose.material3.Text(
        text, color = Color(color.toULong()), fontSize = fontSize as? TextUnit ?: TextUnit.Unspecified, fontWeight = fontWeight,
    )
}

/**
 * Only the modifier is passed on.
 */
@Suppress("UNUSED_PARAMETER")
internal fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
    compose(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

/**
 * Every argument is passed unchanged to IconButtons.IconButton.
 */
internal fun IconButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
    interactionSource: MutableInteractionSource?, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int,
) = material.IconButtons.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
