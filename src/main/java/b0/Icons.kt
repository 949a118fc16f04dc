// AutoMirrored Filled Material icons under their shrunk names: each a(set) gives the icon of that set.
@file:Suppress("ClassName")

package b0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import I0.d_2 as Vector

object a_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.AutoMirrored.Filled.ArrowBack)
}
