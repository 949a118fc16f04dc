// Play services common.internal classes under their shrunk names.
@file:Suppress("ClassName")

package S3

import android.os.IInterface
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.internal.GmsClient
import com.google.android.gms.common.internal.Objects
import com.google.android.gms.common.internal.Preconditions

/** ClientSettings. */
class d_2(@JvmField val real: ClientSettings)

/** BaseGmsClient.getService for g_2.B, whose decompiled callers don't declare its DeadObjectException. */
fun service(client: GmsClient<IInterface>): IInterface = client.service

/** Objects: a is equal, b hashCode. */
object o_2 {
    @JvmStatic
    fun a(first: Any?, second: Any?): Boolean = Objects.equal(first, second)

    @JvmStatic
    fun b(values: Array<Any?>): Int = Objects.hashCode(*values)
}

/** Preconditions: g is checkNotNull. */
object p_2 {
    @JvmStatic
    fun g(value: Any?): Any = Preconditions.checkNotNull(value)
}
