@file:Suppress("ClassName")

package e2

import androidx.lifecycle.viewmodel.CreationExtras
import i0.Wrapped

/** lifecycle CreationExtras under its shrunk name; [b_2.c] is CreationExtras.Empty. */
class a_2(@JvmField val real: CreationExtras) : Wrapped {
    override fun unwrap(): Any = real

    object b_2 {
        @JvmField
        val c = a_2(CreationExtras.Empty)
    }
}
