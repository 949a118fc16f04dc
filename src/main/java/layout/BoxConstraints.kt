package layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

/** BoxWithConstraintsScope's maxWidth, whose JVM name (getMaxWidth-D9Ej5fM: it is a Dp) Java can't write; the Dp comes as its Float. */
object BoxConstraints {
    /**
     * JvmName drops the hash; Java receives the Dp as a float.
     */
    @JvmStatic
    @JvmName("getMaxWidth")
    fun getMaxWidth(scope: BoxWithConstraintsScope): Dp = scope.maxWidth
}
