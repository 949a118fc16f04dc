// Play services common.api.internal classes under their shrunk names.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package R3

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

/** ConnectionCallbacks. */
class d_2(real: ConnectionCallbacks) : ConnectionCallbacks by real

/** OnConnectionFailedListener. */
class j_2(real: OnConnectionFailedListener) : OnConnectionFailedListener by real

/** TaskApiCall: a is builder(). */
class n_2 private constructor() {
    /** TaskApiCall.Builder: d setFeatures, c setAutoResolveMissingFeatures, e setMethodKey, b run, a build. */
    class a_2 internal constructor(private val real: TaskApiCall.Builder<Api.AnyClient, Any?>) {
        fun d(vararg features: Feature) {
            real.setFeatures(*features)
        }

        fun c(autoResolve: Boolean) {
            real.setAutoResolveMissingFeatures(autoResolve)
        }

        fun e(methodKey: Int) {
            real.setMethodKey(methodKey)
        }

        fun b(call: l_2) {
            real.run(call as RemoteCall<Api.AnyClient, TaskCompletionSource<Any?>>)
        }

        fun a(): TaskApiCall<Api.AnyClient, Any?> = real.build()
    }

    companion object {
        @JvmStatic
        fun a() = a_2(TaskApiCall.builder())
    }
}

/** TaskUtil: a is setResultOrApiException. */
object o_2 {
    @JvmStatic
    fun a(status: Status, result: Any?, taskSource: h4.j_2) = TaskUtil.setResultOrApiException(status, result, taskSource.real)
}
