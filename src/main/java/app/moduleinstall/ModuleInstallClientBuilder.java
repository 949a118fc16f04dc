package app.moduleinstall;

import android.content.Context;
import android.os.Looper;

import Q3.a_2;
import R3.j_2;

/**
 * Builds the service client for the module install API.
 */
public final class ModuleInstallClientBuilder extends a_2.a_3 {
    public ModuleInstallClientBuilder() {
    }

    @Override
    public final a_2.f_2 b(Context context, Looper looper, S3.d_2 clientSettings, Object obj, R3.d_2 callbacks, j_2 onConnectionFailedListener) {
        return new ModuleInstallServiceClient(context, looper, clientSettings, callbacks, onConnectionFailedListener);
    }
}
