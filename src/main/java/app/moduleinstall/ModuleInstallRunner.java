package app.moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleInstallRunner implements RemoteCall<ModuleInstallServiceClient, TaskCompletionSource<ModuleInstallResponse>> {
    public final ModuleInstallClient client;
    public final ModuleInstallRequest request;

    public ModuleInstallRunner(ModuleInstallClient moduleInstallClient, ModuleInstallRequest request) {
        this.client = moduleInstallClient;
        this.request = request;
    }

    /**
     * Runs on the connected client and completes taskSource through the callback.
     */
    @Override
    public final void accept(ModuleInstallServiceClient moduleInstallServiceClient, TaskCompletionSource<ModuleInstallResponse> taskSource) throws RemoteException {
        ((ModuleInstallServiceProxy) moduleInstallServiceClient.getService()).requestInstall(new ModuleInstallCallbackImpl(this.client, taskSource), this.request, null);
    }
}
