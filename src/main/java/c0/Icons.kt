// Filled Material icons under their shrunk names: each a(set) gives the icon of the Filled set, whichever set object
// (Icons.Filled, Icons.Default or app.holder.Holder's sentinel) the caller hands in.
@file:Suppress("ClassName")

package c0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import I0.d_2 as Vector

object i_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Close)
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
