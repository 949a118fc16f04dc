@file:Suppress("UNUSED_PARAMETER")

package foundation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.ui.Modifier

/** ScrollKt's horizontalScroll with the defaults that its mask marks (its $default JVM method is synthetic). */
object Scrolls {
    @JvmStatic
    fun horizontalScroll(
        modifier: Modifier, state: ScrollState, enabled: Boolean, fling: FlingBehavior?, reverse: Boolean, mask: Int, marker: Any?,
    ) = modifier.horizontalScroll(state, mask and 2 != 0 || enabled, if (mask and 4 != 0) null else fling, mask and 8 == 0 && reverse)
}
