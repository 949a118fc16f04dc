// Filled Material icons under their shrunk names: each a(set) gives the icon of the Filled set, whichever set object
// (Icons.Filled, Icons.Default or app.holder.Holder's sentinel) the caller hands in.
@file:Suppress("ClassName")

package c0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import I0.d_2 as Vector

/** ChatBubble (the row of "我的会话"), as the real ImageVector that its caller takes. */
object f_2 {
    @JvmStatic
    fun a(set: Any?) = Icons.Filled.ChatBubble
}

object h_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Clear)
}

object i_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Close)
}

/** ExpandLess, as the real ImageVector that its caller takes. */
object m_2 {
    @JvmStatic
    fun a(set: Any?) = Icons.Filled.ExpandLess
}

/** ExpandMore, as the real ImageVector that its caller takes. */
object n_2 {
    @JvmStatic
    fun a(set: Any?) = Icons.Filled.ExpandMore
}

object r_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Lock)
}

object u_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.MoreHoriz)
}

object v_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.MoreVert)
}

object x_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Refresh)
}

object z_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Search)
}

object C_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Star)
}
