package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Handles only intent results and completes the task from status and response.
 */
public final class ModuleInstallCallbackImpl extends ModuleInstallCallbacksBase {
    public final TaskCompletionSource<ModuleInstallResponse> taskSource;

    /**
     * The client argument is accepted but not stored.
     */
    public ModuleInstallCallbackImpl(ModuleInstallClient moduleInstallClient, TaskCompletionSource<ModuleInstallResponse> completionSource) {
        super();
        this.taskSource = completionSource;
    }

    @Override
    public final void onIntentResult(Status status, ModuleInstallResponse response) {
        TaskUtil.setResultOrApiException(status, response, this.taskSource);
    }
}
