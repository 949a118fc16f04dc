// drawscope draw styles under their shrunk names.
@file:Suppress("ClassName")

package E0

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import i0.Wrapped

/** DrawStyle. */
open class g_2(@JvmField val real: DrawStyle) : Wrapped {
    override fun unwrap(): Any = real
}

/** Fill: [a] is the one Fill. */
object j_2 {
    @JvmField
    val a = g_2(Fill)
}

/** Stroke: f width, d miter, c join, b cap, e pathEffect. */
class k_2(stroke: Stroke) : g_2(stroke) {
    private val stroke get() = real as Stroke

    fun f(): Float = stroke.width

    fun d(): Float = stroke.miter

    @JvmName("c")
    fun c(): StrokeJoin = stroke.join

    @JvmName("b")
    fun b(): StrokeCap = stroke.cap

    fun e(): PathEffect? = stroke.pathEffect
}
