/*
 * Sends the rename to the server; only on success does it mirror the alias into the shared device
 * state and bump the refresh counter, while a failure only sets the error message.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.DeviceBridgeDevice

/** Renames the device on the server; a blank alias clears the local alias. */
suspend fun renameDeviceCoroutine(
  deviceId: String,
  alias: String,
  api: BackendApi,
  errorMessage: MutableState<String?>,
  currentDevice: MutableState<DeviceBridgeDevice?>,
  refreshKey: MutableIntState,
) {
  runCatching { api.renameDevice(deviceId, alias) }
    .onFailure { error -> errorMessage.value = error.message ?: "重命名失败" }
    .onSuccess {
      // A blank alias such as "  " is stored locally as null; a null current device stays null.
      currentDevice.value = currentDevice.value?.copy(alias = alias.ifBlank { null })
      refreshKey.intValue++
    }
}
