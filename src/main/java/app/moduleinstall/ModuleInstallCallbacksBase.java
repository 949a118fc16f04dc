package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import V3.b_2;
import V3.e_2;

/**
 * Defaults reject every callback except onIntentResult, so subclasses override only the ones they
 * expect.
 */
public abstract class ModuleInstallCallbacksBase extends ModuleInstallCallbacksStub {

    @Override
    public void onAvailabilityResult(Status status, b_2 clientDeviceResponse) {
        // Reaching this means the service sent a callback this client does not handle.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onInstallResult(Status status, e_2 installResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onCompleted(Status status) {
        throw new UnsupportedOperationException();
    }
}
