// The app's palette (theme.Palette) under the shrunk names of the mention popup, the attachment strip and the file
// preview.
@file:Suppress("ClassName")

package i3

import theme.Palette

object AppColors : Palette()

/** The palette as R8 named it: [a] is the instance; e, h, j, k and l are colours as Longs. */
class a_2 private constructor() : Palette() {
    /** Thumbnail background. */
    fun e() = getSurfaceVariant()

    /** Error. */
    fun h() = danger()

    /** File icon tint. */
    fun j() = iconColor()

    /** Top bar icons. */
    fun k() = getTextPrimary()

    /** File names and the more icon. */
    fun l() = getTextPrimary()

    companion object {
        @JvmField
        val a = a_2()
    }
}
