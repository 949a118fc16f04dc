@file:Suppress("ClassName")

package U4

import i0.Wrapped
import kotlin.coroutines.Continuation

/** Continuation under its shrunk name. */
class d_2<T>(@JvmField val real: Continuation<T>) : Continuation<T> by real, Wrapped {
    override fun unwrap(): Any = real
}
