// Outlined Material icons under their shrunk names; a(set) gives the icon whichever set object the caller hands in.
@file:Suppress("ClassName")

package d0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Star
import I0.d_2 as Vector

/** The icon of a pinned (favourite) session. */
object d_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Outlined.Star)
}
