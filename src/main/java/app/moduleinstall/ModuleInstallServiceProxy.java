package app.moduleinstall;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class ModuleInstallServiceProxy extends zaa implements IInterface {
    public ModuleInstallServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    }

    /**
     * Sends transaction 2 with the callback, the request and the listener in that order. A null
     * listener is passed from ModuleInstallRunner.
     */
    public final void requestInstall(ModuleInstallCallbacks callback, ModuleInstallRequest request, InstallListener listener) throws RemoteException {
        Parcel data = zaa();
        zac.zad(data, callback);
        zac.zac(data, request);
        zac.zad(data, listener);
        zad(2, data);
    }
}
