// Play services internal.base binder helpers under their shrunk names.
@file:Suppress("ClassName")

package c4

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zab
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.base.zav

/** The binder proxy base: b is obtainAndWriteInterfaceToken, c transactOneway. */
abstract class a_2(remote: IBinder, descriptor: String) : zaa(remote, descriptor) {
    fun b(): Parcel = zaa()

    fun c(code: Int, data: Parcel) = zad(code, data)
}

/** The binder stub base: n is dispatchTransaction. */
abstract class b_2(descriptor: String) : zab(descriptor) {
    abstract fun n(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean

    override fun zaa(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = n(code, data, reply, flags)
}

/** Codecs: a is createTypedObject, b enforceNoDataAvail, c writeTypedObject, d writeStrongBinder. */
object c_2 {
    @JvmStatic
    fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Parcelable? = zac.zaa(parcel, creator)

    @JvmStatic
    fun b(parcel: Parcel) = zac.zab(parcel)

    @JvmStatic
    fun c(parcel: Parcel, value: Parcelable?) = zac.zac(parcel, value)

    @JvmStatic
    fun d(parcel: Parcel, binder: IInterface?) = zac.zad(parcel, binder)
}

/** The module-install features: a is the one the install call needs, b all of the API's. */
object i_2 {
    @JvmField
    val a = P3.c_2.of(zav.zaa)

    @JvmField
    val b: Array<P3.c_2> = zav.zab.map(P3.c_2::of).toTypedArray()
}
