// Graphics classes of text strokes and shader brushes under their shrunk names.
@file:Suppress("ClassName")

package C0

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import i0.Wrapped

/** ShaderBrush: b is createShader for a packed Size. */
class r1_2(@JvmField val real: ShaderBrush) : Wrapped {
    override fun unwrap(): Any = real

    @JvmName("b")
    fun b(size: Size): Shader = real.createShader(size)
}

/** StrokeJoin; a StrokeJoin is its Int. [a] is its Companion, e is equals. */
class x1_2 private constructor() {
    class a_2 internal constructor() {
        /** Bevel. */
        @JvmName("a")
        fun a(): StrokeJoin = StrokeJoin.Bevel

        /** Miter. */
        @JvmName("b")
        fun b(): StrokeJoin = StrokeJoin.Miter

        /** Round. */
        @JvmName("c")
        fun c(): StrokeJoin = StrokeJoin.Round
    }

    companion object {
        @JvmField
        val a = a_2()

        @JvmStatic
        @JvmName("e")
        fun e(first: StrokeJoin, second: StrokeJoin): Boolean = first == second
    }
}

/** StrokeCap; a StrokeCap is its Int. [a] is its Companion, e is equals. */
class w1_2 private constructor() {
    class a_2 internal constructor() {
        /** Butt. */
        @JvmName("a")
        fun a(): StrokeCap = StrokeCap.Butt

        /** Round. */
        @JvmName("b")
        fun b(): StrokeCap = StrokeCap.Round

        /** Square. */
        @JvmName("c")
        fun c(): StrokeCap = StrokeCap.Square
    }

    companion object {
        @JvmField
        val a = a_2()

        @JvmStatic
        @JvmName("e")
        fun e(first: StrokeCap, second: StrokeCap): Boolean = first == second
    }
}
