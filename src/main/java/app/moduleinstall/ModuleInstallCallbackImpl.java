package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import h4.j_2;

import R3.o_2;

import V3.g_2;

/**
 * Handles only intent results and completes the task from status and response.
 */
public final class ModuleInstallCallbackImpl extends ModuleInstallCallbacksBase {
    public final j_2 taskSource;

    /**
     * The client argument is accepted but not stored.
     */
    public ModuleInstallCallbackImpl(ModuleInstallClient moduleInstallClient, j_2 completionSource) {
        super();
        this.taskSource = completionSource;
    }

    @Override
    public final void onIntentResult(Status status, g_2 response) {
        o_2.a(status, response, this.taskSource);
    }
}
