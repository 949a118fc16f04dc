package app.moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import V3.b_2;
import V3.e_2;
import V3.g_2;

/**
 * Remote callback interface; each method mirrors one binder transaction code in the stub.
 */
public interface ModuleInstallCallbacks extends IInterface {
    void onAvailabilityResult(Status status, b_2 clientDeviceResponse);

    void onInstallResult(Status status, e_2 installResponse);

    void onIntentResult(Status status, g_2 response);

    void onCompleted(Status status);
}
