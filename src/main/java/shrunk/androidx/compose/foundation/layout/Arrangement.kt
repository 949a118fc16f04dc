package shrunk.androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

/** androidx.compose.foundation.layout.Arrangement with R8's member names: m is spacedBy. */
object Arrangement {
    fun m(space: Float) = androidx.compose.foundation.layout.Arrangement.spacedBy(Dp(space))

    fun getStart() = androidx.compose.foundation.layout.Arrangement.Start

    fun getTop() = androidx.compose.foundation.layout.Arrangement.Top
}
