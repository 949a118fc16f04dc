// More Filled Material icons under their shrunk names (chat menus, banners, the web screens); as in Icons.kt, each
// a(set) gives the icon of the Filled set, whichever set object the caller hands in.
@file:Suppress("ClassName")

package c0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ForkRight
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.Warning
import I0.d_2 as Vector

object l_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Edit)
}

/** The fork icon. */
object o_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.ForkRight)
}

object q_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Link)
}

object s_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.LockOpen)
}

/** The forward-to-WeChat icon. */
object A_2 {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun a(set: Any?) = Vector(Icons.Filled.Send)
}

object B_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Share)
}

object D_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.StarBorder)
}

/** Warning, as the ImageVector itself (its caller holds it as one). */
object E_2 {
    @JvmStatic
    fun a(set: Any?) = Icons.Filled.Warning
}
