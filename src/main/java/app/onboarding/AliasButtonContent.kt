/*
 * Renders the alias button label as a composable RowScope lambda that reads the shared device
 * state, so the label follows the current device on recomposition.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.renvoro.niateams.data.DeviceBridgeDevice
import theme.AppColors

/** Alias button label depends on current alias. */
private class AliasButtonContent(
  private val currentDevice: MutableState<DeviceBridgeDevice?>
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    val alias = currentDevice.value?.alias
    // A null device or an empty or whitespace-only alias shows the naming prompt; any other alias
    // shows the rename label.
    Text(if (alias.isNullOrBlank()) "起个名字" else "重命名", color = AppColors.accent, fontSize = 13.sp)
  }
}
