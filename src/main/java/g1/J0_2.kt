@file:Suppress("ClassName", "UNUSED_PARAMETER")

package g1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

/**
 * SpanStyle under its shrunk name, made by its 16-parameter constructor with the default mask. The callers give a
 * colour and a background and leave the rest at their defaults, which this keeps.
 */
class J0_2(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, platformStyle: Any?, drawStyle: Any?, mask: Int, marker: Any?,
) {
    @JvmField
    val real = SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        background = if (mask and 0x800 != 0) Color.Unspecified else Color(background.toULong()),
    )
}
