// Play services common.api classes under their shrunk names.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package Q3

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.ClientSettings

/** Api: [g_2] is its ClientKey, [a_3] its AbstractClientBuilder, [f_2] its Client, [d_2] its ApiOptions. */
class a_2(name: String, builder: a_3, key: g_2) {
    @JvmField
    val real = Api(name, builder, key.real)

    class g_2 {
        @JvmField
        val real = Api.ClientKey<f_2>()
    }

    /** b is buildClient, given the settings, callbacks and listener under their shrunk names. */
    abstract class a_3 : Api.AbstractClientBuilder<f_2, Api.ApiOptions.NoOptions>() {
        abstract fun b(context: Context, looper: Looper, settings: S3.d_2, options: Any?, callbacks: R3.d_2, listener: R3.j_2): f_2

        override fun buildClient(
            context: Context,
            looper: Looper,
            settings: ClientSettings,
            options: Api.ApiOptions.NoOptions,
            callbacks: ConnectionCallbacks,
            listener: OnConnectionFailedListener,
        ): f_2 = b(context, looper, S3.d_2(settings), options, R3.d_2(callbacks), R3.j_2(listener))
    }

    interface f_2 : Api.Client

    /** a is NO_OPTIONS. */
    object d_2 {
        @JvmField
        val a: Api.ApiOptions.NoOptions = Api.ApiOptions.NO_OPTIONS
    }
}

/** GoogleApi: e runs a TaskApiCall as a read; [a_2.c] is Settings.DEFAULT_SETTINGS. */
abstract class e_2(context: Context, api: Q3.a_2, options: Api.ApiOptions.NoOptions, settings: GoogleApi.Settings) :
    GoogleApi<Api.ApiOptions.NoOptions>(context, api.real, options, settings) {
    fun e(call: TaskApiCall<*, *>): h4.i_2 = h4.i_2(doRead(call as TaskApiCall<Api.AnyClient, Any?>))

    object a_2 {
        @JvmField
        val c: GoogleApi.Settings = GoogleApi.Settings.DEFAULT_SETTINGS
    }
}

/** OptionalModuleApi: its optional features under their shrunk name. */
class g_2(private val real: OptionalModuleApi) {
    fun getOptionalFeatures(): Array<P3.c_2> = real.optionalFeatures.map(P3.c_2::of).toTypedArray()
}
