package semantics

import androidx.compose.ui.unit.IntRect

/**
 * Compose UI's SemanticsRegion, which Compose keeps internal: a region of the screen. bounds is its bounds, difference
 * subtracts a rectangle (true while something is left), set sets it to a rectangle, intersect intersects it with
 * another region.
 */
interface SemanticsRegion {
    fun bounds(): IntRect

    /**
     * difference and intersect change the region in place. Their result says whether anything is
     * left.
     */
    fun difference(rect: IntRect): Boolean

    fun set(rect: IntRect)

    fun intersect(other: SemanticsRegion): Boolean

    fun isEmpty(): Boolean
}
