@file:Suppress("ClassName")

package m5

import i0.Wrapped
import kotlin.reflect.KClass

/** kotlin.reflect.KClass under its shrunk name. */
class b_2(@JvmField val real: KClass<*>) : Wrapped {
    override fun unwrap(): Any = real
}
