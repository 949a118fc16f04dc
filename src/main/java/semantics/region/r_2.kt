@file:Suppress("ClassName")

package semantics.region

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import i0.Shrunk
import v0.m_2

/** SemanticsModifierKt under its shrunk name; the block gets its receiver as a D_2. */
object r_2 {
    /** semantics(mergeDescendants, properties). */
    @JvmStatic
    fun c(modifier: Modifier, mergeDescendants: Boolean, properties: (Any) -> Unit): m_2 =
        m_2.of(Shrunk.modifier(modifier).semantics(mergeDescendants) { properties(D_2(this)) })

    /** semantics(mergeDescendants, properties) with its defaults. */
    @JvmStatic
    fun d(modifier: Modifier, mergeDescendants: Boolean, properties: (Any) -> Unit, mask: Int, marker: Any?): m_2 =
        c(modifier, if (mask and 1 != 0) false else mergeDescendants, properties)
}
