package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.DeviceBridgeGrant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/** Grant rows with a divider between them; each row can revoke its grant. */
private class GrantListContent(
  private val grants: MutableState<List<DeviceBridgeGrant>>,
  private val scope: CoroutineScope,
  private val api: BackendApi,
  private val deviceId: String,
  private val errorMessage: MutableState<String?>,
  private val refreshKey: MutableIntState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Column {
      grants.value.forEachIndexed { index, g ->
        GrantRow(g, { revokeGrant(scope, api, g, deviceId, errorMessage, refreshKey) })
        // Dividers go only between rows, so none follows the last row and an empty list draws
        // nothing.
        if (index != grants.value.lastIndex) {
          Spacer(Modifier.fillMaxWidth().height(1.dp).background(AppColors.divider))
        }
      }
    }
  }
}

private fun revokeGrant(
  scope: CoroutineScope,
  api: BackendApi,
  grant: DeviceBridgeGrant,
  deviceId: String,
  errorMessage: MutableState<String?>,
  refreshKey: MutableIntState,
) {
  // The row callback returns at once; the outcome arrives later through errorMessage or
  // refreshKey.
  scope.launch {
    // A failure sets the error message; only a success increments refreshKey.
    runCatching { api.revokeGrant(grant.sessionId, deviceId) }
      .onFailure { error -> errorMessage.value = error.message ?: "撤销失败" }
      .onSuccess { refreshKey.intValue++ }
  }
}
