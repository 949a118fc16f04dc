@file:Suppress("ClassName")

package c0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import I0.d_2 as Vector

/** The Filled Description icon (a document) under its shrunk name. */
object k_2 {
    @JvmStatic
    fun a(set: Any?) = Vector(Icons.Filled.Description)
}
