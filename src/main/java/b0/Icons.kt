// AutoMirrored Filled Material icons under their shrunk names: each a(set) gives the icon, whichever set object the
// caller hands in. The letters follow the icons' names in order, as in c0.
@file:Suppress("ClassName")

package b0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.Logout
import I0.d_2 as Vector

object a_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.AutoMirrored.Filled.ArrowBack)
}

object c_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.AutoMirrored.Filled.ExitToApp)
}

object e_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.AutoMirrored.Filled.Logout)
}
