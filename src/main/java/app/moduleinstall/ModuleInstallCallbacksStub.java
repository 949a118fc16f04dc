package app.moduleinstall;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import V3.b_2;
import V3.e_2;
import V3.g_2;

/**
 * Binder receiver; the descriptor string must match the one the remote service uses.
 */
public abstract class ModuleInstallCallbacksStub extends c4.b_2 implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    // Dispatches incoming binder transactions by their code.
    @Override
    public final boolean n(int code, Parcel data, Parcel reply, int flags) {
        // Transaction codes 1 to 4 map to the interface methods; the argument read order must
        // match the sender.
        if (code == 1) {
            Status status = (Status) c4.c_2.a(data, Status.CREATOR);
            b_2 clientDeviceResponse = (b_2) c4.c_2.a(data, b_2.CREATOR);
            c4.c_2.b(data);
            onAvailabilityResult(status, clientDeviceResponse);
        } else if (code == 2) {
            Status status = (Status) c4.c_2.a(data, Status.CREATOR);
            g_2 response = (g_2) c4.c_2.a(data, g_2.CREATOR);
            c4.c_2.b(data);
            onIntentResult(status, response);
        } else if (code == 3) {
            Status status = (Status) c4.c_2.a(data, Status.CREATOR);
            e_2 installResponse = (e_2) c4.c_2.a(data, e_2.CREATOR);
            c4.c_2.b(data);
            onInstallResult(status, installResponse);
        } else {
            if (code != 4) {
                // Unknown codes return false, leaving them to the caller to handle.
                return false;
            }
            Status status = (Status) c4.c_2.a(data, Status.CREATOR);
            c4.c_2.b(data);
            onCompleted(status);
        }
        return true;
    }
}
