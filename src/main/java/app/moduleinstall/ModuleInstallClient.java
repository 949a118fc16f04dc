package app.moduleinstall;

import android.content.Context;

import Q3.e_2;

import R3.n_2;

import V3.d_2;
import V3.f_2;
import V3.g_2;

import h4.i_2;
import h4.l_2;

public final class ModuleInstallClient extends e_2 implements d_2 {
    public static final Q3.a_2.g_2 clientKey = new Q3.a_2.g_2();
    public static final Q3.a_2.a_3 clientBuilder = new ModuleInstallClientBuilder();
    public static final Q3.a_2 moduleInstallApi = new Q3.a_2("ModuleInstall.API", clientBuilder, clientKey);

    public ModuleInstallClient(Context context) {
        super(context, moduleInstallApi, Q3.a_2.d_2.a, e_2.a_2.c);
    }

    @Override
    public final i_2 a(f_2 versionRequest) {
        ModuleInstallRequest request = ModuleInstallRequest.fromRequest(versionRequest);
        versionRequest.b();
        versionRequest.c();
        // Nothing to install: complete immediately.
        if (request.getFeatures().isEmpty()) {
            return l_2.c(new g_2(0));
        }
        n_2.a_2 builder = n_2.a();
        builder.d(c4.i_2.a);
        builder.c(true);
        // Method key passed to the call builder; keep it unchanged unless the service side is
        // changed with it.
        builder.e(27304);
        builder.b(new ModuleInstallRunner(this, request));
        return e(builder.a());
    }
}
