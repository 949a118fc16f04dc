package d1

import C0.o1_2
import android.graphics.Region

class k_2 : E_2 {
    val a: Region = Region()

    override fun a(): s1.p_2 = o1_2.d(a.bounds)

    /**
     * Subtracts the rectangle from the region in place and reports whether anything is left.
     */
    override fun b(rect: s1.p_2): Boolean =
        a.op(rect.g(), rect.i(), rect.h(), rect.d(), Region.Op.DIFFERENCE)

    override fun c(rect: s1.p_2) {
        a.set(rect.g(), rect.i(), rect.h(), rect.d())
    }

    /**
     * Intersects in place; other must also be a k_2, or the cast throws.
     */
    override fun d(other: E_2): Boolean =
        a.op((other as k_2).a, Region.Op.INTERSECT)

    override fun isEmpty(): Boolean = a.isEmpty
}
