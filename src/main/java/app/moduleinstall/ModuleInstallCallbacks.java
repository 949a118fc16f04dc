package app.moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

/**
 * Remote callback interface; each method mirrors one binder transaction code in the stub.
 */
public interface ModuleInstallCallbacks extends IInterface {
    void onAvailabilityResult(Status status, ModuleAvailabilityResponse availabilityResponse);

    void onInstallResult(Status status, ModuleInstallIntentResponse installResponse);

    void onIntentResult(Status status, ModuleInstallResponse response);

    void onCompleted(Status status);
}
