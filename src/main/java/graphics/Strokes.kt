// Stroke, StrokeJoin and StrokeCap for Java, whose real JVM names are mangled (getJoin-LxFBmk8, getMiter-LxFBmk8,
// equals-impl0, ...); a StrokeJoin or StrokeCap is its Int.
package graphics

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/** Stroke's join and cap. */
object Strokes {
    /**
     * JvmName replaces the hashed name a StrokeJoin return would give; Java gets the join as its
     * Int.
     */
    @JvmStatic
    @JvmName("getJoin")
    fun getJoin(stroke: Stroke): StrokeJoin = stroke.join

    @JvmStatic
    @JvmName("getCap")
    fun getCap(stroke: Stroke): StrokeCap = stroke.cap
}

/** StrokeJoin's constants and equality. */
object StrokeJoins {
    /**
     * Each constant reaches Java as an Int; compare them with equals below.
     */
    @JvmStatic
    @JvmName("getBevel")
    fun getBevel(): StrokeJoin = StrokeJoin.Bevel

    @JvmStatic
    @JvmName("getMiter")
    fun getMiter(): StrokeJoin = StrokeJoin.Miter

    @JvmStatic
    @JvmName("getRound")
    fun getRound(): StrokeJoin = StrokeJoin.Round

    /**
     * Compares the two Int values; it takes two joins, so it doesn't clash with Object.equals.
     */
    @JvmStatic
    @JvmName("equals")
    fun equals(first: StrokeJoin, second: StrokeJoin): Boolean = first == second
}

/** StrokeCap's constants and equality. */
object StrokeCaps {
    @JvmStatic
    @JvmName("getButt")
    fun getButt(): StrokeCap = StrokeCap.Butt

    @JvmStatic
    @JvmName("getRound")
    fun getRound(): StrokeCap = StrokeCap.Round

    @JvmStatic
    @JvmName("getSquare")
    fun getSquare(): StrokeCap = StrokeCap.Square

    /**
     * Compares the two Int values, as StrokeJoins.equals does.
     */
    @JvmStatic
    @JvmName("equals")
    fun equals(first: StrokeCap, second: StrokeCap): Boolean = first == second
}
