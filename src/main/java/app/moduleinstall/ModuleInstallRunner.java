package app.moduleinstall;

import R3.l_2;

import h4.j_2;

public final class ModuleInstallRunner implements l_2 {
    public final ModuleInstallClient client;
    public final ModuleInstallRequest request;

    public ModuleInstallRunner(ModuleInstallClient moduleInstallClient, ModuleInstallRequest moduleInstallIntentRequest) {
        this.client = moduleInstallClient;
        this.request = moduleInstallIntentRequest;
    }

    /**
     * Runs on the connected client and completes taskSource through the callback.
     */
    @Override
    public final void a(Object apiClient, Object taskSource) {
        ModuleInstallServiceClient moduleInstallServiceClient = (ModuleInstallServiceClient) apiClient;
        ((ModuleInstallServiceProxy) moduleInstallServiceClient.B()).requestInstall(new ModuleInstallCallbackImpl(this.client, (j_2) taskSource), this.request, null);
    }
}
