// Lifecycle ViewModel classes under R8's names in their real package.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package androidx.lifecycle

import android.view.View
import i0.Wrapped
import kotlin.reflect.KClass

/** ViewModel. */
class Q_2(@JvmField val real: ViewModel) : Wrapped {
    override fun unwrap(): Any = real
}

/** ViewModelProvider: b is get(key, class), c is get(class); [b] is its Companion. */
class S_2(@JvmField val real: ViewModelProvider) : Wrapped {
    override fun unwrap(): Any = real

    fun b(key: String, modelClass: m5.b_2): Q_2 = Q_2(real[key, modelClass.real as KClass<ViewModel>])

    fun c(modelClass: m5.b_2): Q_2 = Q_2(real[modelClass.real as KClass<ViewModel>])

    /** ViewModelProvider.Factory. */
    class c_2(@JvmField val real: ViewModelProvider.Factory) : Wrapped {
        override fun unwrap(): Any = real
    }

    /** ViewModelProvider.Companion: a is create(store, factory, extras). */
    class b_2 internal constructor() {
        fun a(store: ViewModelStore, factory: c_2, extras: e2.a_2): S_2 =
            S_2(ViewModelProvider.create(store, factory.real, extras.real))

        companion object {
            /** create(owner, factory, extras) with its defaults. */
            @JvmStatic
            fun c(companion: b_2, owner: U_2, factory: c_2?, extras: e2.a_2?, mask: Int, marker: Any?): S_2 =
                S_2(when (mask and 6) {
                    6 -> ViewModelProvider.create(owner.real)
                    4 -> ViewModelProvider.create(owner.real, factory!!.real)
                    2 -> ViewModelProvider.create(owner.real, extras = extras!!.real)
                    else -> ViewModelProvider.create(owner.real, factory!!.real, extras!!.real)
                })
        }
    }

    companion object {
        @JvmField
        val b = b_2()
    }
}

/** ViewModelStoreOwner: m is getViewModelStore. */
open class U_2(@JvmField val real: ViewModelStoreOwner) : Wrapped {
    override fun unwrap(): Any = real

    fun m(): ViewModelStore = real.viewModelStore
}

/** An owner that is also a HasDefaultViewModelProviderFactory: i is its factory, j its creation extras. */
class i_2(real: ViewModelStoreOwner) : U_2(real) {
    fun i(): S_2.c_2 = S_2.c_2((real as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory)

    fun j(): e2.a_2 = e2.a_2((real as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras)
}

/** ViewTreeViewModelStoreOwner: a is get. */
object W_2 {
    @JvmStatic
    fun a(view: View): U_2? =
        view.findViewTreeViewModelStoreOwner()?.let { if (it is HasDefaultViewModelProviderFactory) i_2(it) else U_2(it) }
}
