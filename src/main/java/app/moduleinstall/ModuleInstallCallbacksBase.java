package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

/**
 * Defaults reject every callback except onIntentResult, so subclasses override only the ones they
 * expect.
 */
public abstract class ModuleInstallCallbacksBase extends ModuleInstallCallbacksStub {

    @Override
    public void onAvailabilityResult(Status status, ModuleAvailabilityResponse availabilityResponse) {
        // Reaching this means the service sent a callback this client does not handle.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onInstallResult(Status status, ModuleInstallIntentResponse installResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onCompleted(Status status) {
        throw new UnsupportedOperationException();
    }
}
