package app.onboarding

import android.content.Context
import android.util.Log
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.devicebridge.DeviceBridgeService
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore

/**
 * Full teardown: server row → on-device state → notifications → done.
 *
 * Server deletion is attempted first but is **best-effort**: a failure is
 * logged and local cleanup still proceeds. Without a device id the server
 * step is skipped.
 */
suspend fun deleteDeviceCoroutine(
  deviceId: String?,
  context: Context,
  api: BackendApi,
  onDone: () -> Unit,
) {
  if (deviceId != null) {
    runCatching { api.removeDevice(deviceId) }.onFailure { error ->
      // Log but don't surface — local cleanup still has to happen.
      Log.w("device-bridge.manage", "delete device on server failed (continuing local cleanup): ${error.message}")
    }
  }
  // Runs whether the server delete succeeded, failed or was skipped for a null id.
  DeviceBridgeService.stop(context)
  DeviceCredentialsStore.clearAll(context)
  NotificationHelper.cancelAll(context)
  // Off until the onboarding is gone through again (NiaApp restarts the bridge of an onboarded user).
  NotificationHelper.setOnboarded(context, false)
  // Reached only if every local step returns normally; a throw from any of them skips onDone.
  onDone()
}
