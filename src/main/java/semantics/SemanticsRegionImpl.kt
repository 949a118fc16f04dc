package semantics

import androidx.compose.ui.graphics.toComposeIntRect
import androidx.compose.ui.unit.IntRect
import android.graphics.Region

class SemanticsRegionImpl : SemanticsRegion {
    /**
     * Starts empty. Every operation changes this one Region in place.
     */
    val region: Region = Region()

    /**
     * This is the bounding box only, so holes cut by difference do not show in it.
     */
    override fun bounds(): IntRect = region.bounds.toComposeIntRect()

    /**
     * Subtracts the rectangle from the region in place and reports whether anything is left.
     */
    override fun difference(rect: IntRect): Boolean =
        region.op(rect.left, rect.top, rect.right, rect.bottom, Region.Op.DIFFERENCE)

    override fun set(rect: IntRect) {
        // Replaces whatever the region held with just this rectangle.
        region.set(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Intersects in place; other must also be a SemanticsRegionImpl, or the cast throws.
     */
    override fun intersect(other: SemanticsRegion): Boolean =
        region.op((other as SemanticsRegionImpl).region, Region.Op.INTERSECT)

    override fun isEmpty(): Boolean = region.isEmpty
}
