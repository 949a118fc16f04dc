package shrunk.androidx.compose.foundation.layout

import i0.Wrapped

/** androidx.compose.foundation.layout.BoxWithConstraintsScope with R8's member names: c is maxWidth, as the Float a Dp is. */
class BoxWithConstraintsScope(@JvmField val real: androidx.compose.foundation.layout.BoxWithConstraintsScope) :
    androidx.compose.foundation.layout.BoxWithConstraintsScope by real, Wrapped {
    override fun unwrap(): Any = real

    fun c(): Float = real.maxWidth.value

    override fun equals(other: Any?) = other is BoxWithConstraintsScope && other.real == real

    override fun hashCode() = real.hashCode()
}
