package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** SemanticsModifierKt's semantics with its defaults, for Java (semantics$default is synthetic). */
object SemanticsModifiers {
    /** semantics(mergeDescendants, properties) with its defaults: mask 1 does not merge. */
    @JvmStatic
    fun semantics(
        modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit, mask: Int,
        marker: Any?,
    ): Modifier = modifier.semantics(if (mask and 1 != 0) false else mergeDescendants, properties)
}
