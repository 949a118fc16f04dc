package app.moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client for the module install service; the descriptor and start action must match the service
 * side.
 */
public final class ModuleInstallServiceClient extends S3.g_2 {
    public ModuleInstallServiceClient(Context context, Looper looper, S3.d_2 clientSettings, R3.d_2 callbacks, R3.j_2 onConnectionFailedListener) {
        super(context, looper, 308, clientSettings, callbacks, onConnectionFailedListener);
    }

    @Override
    public final int j() {
        return 17895000;
    }

    @Override
    public final String C() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final IInterface q(IBinder iBinder) {
        // A null binder yields a null interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        // Reuses an in-process proxy if one exists, otherwise wraps the remote binder.
        return queryLocalInterface instanceof ModuleInstallServiceProxy ? (ModuleInstallServiceProxy) queryLocalInterface : new ModuleInstallServiceProxy(iBinder);
    }

    @Override
    public final String D() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final P3.c_2[] t() {
        return c4.i_2.b;
    }

    @Override
    public final boolean G() {
        return true;
    }

    @Override
    public final boolean P() {
        return true;
    }
}
