package app.moduleinstall;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ModuleInstallServiceProxy extends c4.a_2 implements IInterface {
    public ModuleInstallServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    }

    /**
     * Sends transaction 2 with the callback, the request and the listener in that order. A null
     * listener is passed from ModuleInstallRunner.
     */
    public final void requestInstall(ModuleInstallCallbacks callback, ModuleInstallRequest request, InstallListener apiMetadata) {
        Parcel data = b();
        c4.c_2.d(data, callback);
        c4.c_2.c(data, request);
        c4.c_2.d(data, apiMetadata);
        c(2, data);
    }
}
