package app.moduleinstall;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.internal.base.zav;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ModuleInstallClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    public static final Api.ClientKey<Api.Client> clientKey = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions> clientBuilder = new ModuleInstallClientBuilder();
    public static final Api<Api.ApiOptions.NoOptions> moduleInstallApi = new Api<>("ModuleInstall.API", clientBuilder, clientKey);

    public ModuleInstallClient(Context context) {
        super(context, moduleInstallApi, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task<ModuleInstallResponse> installModules(com.google.android.gms.common.moduleinstall.ModuleInstallRequest moduleInstallRequest) {
        ModuleInstallRequest request = ModuleInstallRequest.fromRequest(moduleInstallRequest);
        moduleInstallRequest.getListener();
        moduleInstallRequest.getListenerExecutor();
        // Nothing to install: complete immediately.
        if (request.getFeatures().isEmpty()) {
            return Tasks.forResult(new ModuleInstallResponse(0));
        }
        TaskApiCall.Builder<ModuleInstallServiceClient, ModuleInstallResponse> builder = TaskApiCall.builder();
        builder.setFeatures(zav.zaa);
        builder.setAutoResolveMissingFeatures(true);
        // Method key passed to the call builder; keep it unchanged unless the service side is
        // changed with it.
        builder.setMethodKey(27304);
        builder.run(new ModuleInstallRunner(this, request));
        return doRead(builder.build());
    }
}
