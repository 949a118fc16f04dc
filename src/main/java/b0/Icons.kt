// AutoMirrored Filled Material icons under their shrunk names; a(set) gives the icon whichever set object the caller
// hands in.
@file:Suppress("ClassName")

package b0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import I0.d_2 as Vector

object e_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.AutoMirrored.Filled.Logout)
}
