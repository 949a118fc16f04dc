@file:Suppress("ClassName")

package d1

/**
 * Compose UI's SemanticsRegion under its shrunk name: a region of the screen. a is its bounds, b subtracts a
 * rectangle (true while something is left), c sets it to a rectangle, d intersects it with another region.
 */
interface E_2 {
    fun a(): s1.p_2

    fun b(rect: s1.p_2): Boolean

    fun c(rect: s1.p_2)

    fun d(other: E_2): Boolean

    fun isEmpty(): Boolean
}
