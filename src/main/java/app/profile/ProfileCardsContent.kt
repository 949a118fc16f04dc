/*
 * Draws three profile rows into a column, with dividers between them: a sessions row, a row that
 * opens the system notification settings, and a device-bridge row. The current user decides
 * whether the sessions row has a long-press admin action. The device-bridge status lives in
 * remembered state that a lifecycle observer refreshes on each resume. That status sets the row's
 * subtitle and picks which activity a tap opens.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renvoro.niateams.data.User
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import com.renvoro.niateams.ui.devicebridge.DeviceBridgeManageActivity
import com.renvoro.niateams.ui.devicebridge.DeviceBridgeOnboardingActivity
import app.onboarding.NotificationHelper
import theme.AppColors

/**
 * userState and bridgeEnabled are read during composition, so a change to either recomposes the
 * rows.
 */
class ProfileCardsContent(
    private val onAdminAction: () -> Unit,
    private val onSessionClick: () -> Unit,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val userState: State<User?>,
    private val bridgeEnabled: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        val haptic = LocalHapticFeedback.current

        // Only admins get the long-press action on the sessions row.
        val user =
            userState.value
        // Null rather than an empty lambda gives combinedClickable no long-press at all, so
        // non-admins and a null user get only the plain click.
        val onLongClick: (() -> Unit)? =
            if (user?.isAdmin == true) {
                {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onAdminAction()
                }
            } else {
                null
            }
        renderProfileRow(
            Icons.Default.ChatBubble,
            AppColors.primary,
            "\u6211\u7684\u4f1a\u8bdd",
            null,
            true,
            Modifier.combinedClickable(onLongClick = onLongClick, onClick = onSessionClick),
        )
        previewRowDivider()

        // This follows bridgeEnabled as written by the caller, not the device-bridge check below.
        val subtitleText =
            if (bridgeEnabled.value) "\u5df2\u5f00\u542f" else "\u672a\u5f00\u542f"
        renderProfileRow(
            Icons.Outlined.Notifications,
            AppColors.iconTint,
            "\u63a8\u9001\u901a\u77e5",
            subtitleText,
            true,
            Modifier.clickable(role = Role.Button) { openNotificationSettings(context) },
        )
        previewRowDivider()

        // The check runs once when first composed and needs both notifications enabled and stored
        // device credentials, so either one missing shows the row as off.
        val deviceBridgeState =
            remember {
                mutableStateOf(
                    NotificationHelper.isEnabled(context) && DeviceCredentialsStore.load(context) != null,
                )
            }
        // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh
        // one.
        DisposableEffect(lifecycleOwner) {
            registerResumeObserver(lifecycleOwner, context, deviceBridgeState)
        }
        renderProfileRow(
            Icons.Outlined.Notifications,
            AppColors.iconTint,
            "\u8ba9 AI \u63a7\u5236\u672c\u673a",
            if (deviceBridgeState.value) "\u5df2\u5f00\u542f" else "Beta",
            true,
            Modifier.clickable(role = Role.Button) { openDeviceBridgeScreen(context, deviceBridgeState) },
        )
    }

    // Re-checks the device-bridge status each time the lifecycle owner resumes.
    private fun registerResumeObserver(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        deviceBridgeState: MutableState<Boolean>,
    ): DisposableEffectResult {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer repeats the initial check, so the row catches up after the user
                    // returns from settings or the bridge screens. A newly added observer is
                    // brought up to the owner's current state, so this also runs at once if the
                    // owner is already resumed.
                    deviceBridgeState.value =
                        NotificationHelper.isEnabled(context) && DeviceCredentialsStore.load(context) != null
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect calls this result's dispose when the row leaves composition, which
        // unregisters the observer.
        return LifecycleObserverRemover(lifecycleOwner, observer)
    }

    private fun openDeviceBridgeScreen(
        context: Context,
        deviceBridgeState: MutableState<Boolean>,
    ) {
        // The choice uses the state at tap time: true opens the manage screen, false opens
        // onboarding.
        val target =
            if (deviceBridgeState.value) {
                DeviceBridgeManageActivity::class.java
            } else {
                DeviceBridgeOnboardingActivity::class.java
            }
        context.startActivity(Intent(context, target))
    }

    private fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // The package extra tells the settings screen to show this app's notification settings.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
