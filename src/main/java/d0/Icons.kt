// Outlined Material icons under their shrunk names: each a(set) gives the icon of the Outlined set.
@file:Suppress("ClassName")

package d0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Star
import I0.d_2 as Vector

/** Notifications (the profile's notification and device rows), as the real ImageVector that its caller takes. */
object c_2 {
    @JvmStatic
    fun a(set: Any?) = Icons.Outlined.Notifications
}

/** The outlined star of "取消收藏" (unpin). */
object d_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Outlined.Star)
}
