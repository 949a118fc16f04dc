// Play services common.moduleinstall classes under their shrunk names.
@file:Suppress("ClassName")

package V3

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import java.util.concurrent.Executor

/** The real parcelable's CREATOR, giving its shrunk-name subclass. */
private inline fun <R, reified W> creator(real: Parcelable.Creator<R>, crossinline wrap: (R) -> W): Parcelable.Creator<W> =
    object : Parcelable.Creator<W> {
        override fun createFromParcel(parcel: Parcel): W = wrap(real.createFromParcel(parcel))

        override fun newArray(size: Int): Array<W?> = arrayOfNulls(size)
    }

/** ModuleAvailabilityResponse. */
class b_2(available: Boolean, status: Int) : ModuleAvailabilityResponse(available, status) {
    companion object {
        @JvmField
        val CREATOR = creator(ModuleAvailabilityResponse.CREATOR) { b_2(it.areModulesAvailable(), it.availabilityStatus) }
    }
}

/** ModuleInstallClient: a is installModules. */
interface d_2 {
    fun a(request: f_2): h4.i_2
}

/** ModuleInstallIntentResponse. */
class e_2(pendingIntent: PendingIntent?) : ModuleInstallIntentResponse(pendingIntent) {
    companion object {
        @JvmField
        val CREATOR = creator(ModuleInstallIntentResponse.CREATOR) { e_2(it.pendingIntent) }
    }
}

/** ModuleInstallRequest: a is getApis (under their shrunk name), b getListener, c getListenerExecutor. */
class f_2(@JvmField val real: ModuleInstallRequest) {
    fun a(): List<Q3.g_2> = real.apis.map { Q3.g_2(it) }

    fun b(): InstallStatusListener? = real.listener

    fun c(): Executor? = real.listenerExecutor
}

/** ModuleInstallResponse. */
class g_2 @JvmOverloads constructor(sessionId: Int, alreadyInstalled: Boolean = false) :
    ModuleInstallResponse(sessionId, alreadyInstalled) {
    companion object {
        @JvmField
        val CREATOR = creator(ModuleInstallResponse.CREATOR) { g_2(it.sessionId, it.areModulesAlreadyInstalled()) }
    }
}
