package app.moduleinstall;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

/**
 * Binder receiver; the descriptor string must match the one the remote service uses.
 */
public abstract class ModuleInstallCallbacksStub extends zab implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    // Dispatches incoming binder transactions by their code.
    @Override
    public final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        // Transaction codes 1 to 4 map to the interface methods; the argument read order must
        // match the sender.
        if (code == 1) {
            Status status = (Status) zac.zaa(data, Status.CREATOR);
            ModuleAvailabilityResponse availabilityResponse = (ModuleAvailabilityResponse) zac.zaa(data, ModuleAvailabilityResponse.CREATOR);
            zac.zab(data);
            onAvailabilityResult(status, availabilityResponse);
        } else if (code == 2) {
            Status status = (Status) zac.zaa(data, Status.CREATOR);
            ModuleInstallResponse response = (ModuleInstallResponse) zac.zaa(data, ModuleInstallResponse.CREATOR);
            zac.zab(data);
            onIntentResult(status, response);
        } else if (code == 3) {
            Status status = (Status) zac.zaa(data, Status.CREATOR);
            ModuleInstallIntentResponse installResponse = (ModuleInstallIntentResponse) zac.zaa(data, ModuleInstallIntentResponse.CREATOR);
            zac.zab(data);
            onInstallResult(status, installResponse);
        } else {
            if (code != 4) {
                // Unknown codes return false, leaving them to the caller to handle.
                return false;
            }
            Status status = (Status) zac.zaa(data, Status.CREATOR);
            zac.zab(data);
            onCompleted(status);
        }
        return true;
    }
}
