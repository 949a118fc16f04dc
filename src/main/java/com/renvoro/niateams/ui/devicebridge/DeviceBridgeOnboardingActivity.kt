package com.renvoro.niateams.ui.devicebridge

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.onboarding.ComposableSingletons
import app.onboarding.NotificationHelper
import app.permissions.NotificationPermissions
import app.permissions.PermissionFlags
import app.permissions.PermissionIntents
import app.ui.permission.PermissionGuide
import com.renvoro.niateams.devicebridge.DeviceBridgeService
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import com.renvoro.niateams.devicebridge.relay.DeviceRegistration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.AppColors

/**
 * The onboarding of "让 AI 控制本机": the start page, the notification permission, the background-run guide, then
 * pairing this phone with the relay. Once paired, the bridge's service runs, the onboarding counts as done and the
 * manage screen takes over.
 */
class DeviceBridgeOnboardingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags must be ready before the pages read hasAskedNotifFlow and
        // hasGuidedBatteryFlow.
        PermissionFlags.INSTANCE.init(this)
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize(), color = AppColors.background) {
                    // The manage screen starts before finish, so it takes this activity's place
                    // and back does not return to the onboarding.
                    DeviceBridgeOnboarding(onDone = {
                        startActivity(Intent(this, DeviceBridgeManageActivity::class.java))
                        finish()
                    })
                }
            }
        }
    }
}

/**
 * stepAfter compares steps with <, so this declaration order is the page order.
 */
private enum class Step { Start, Notifications, BackgroundRun, Pairing }

/** The relay the bridge registers with and keeps its socket to (the one NiaApp starts it with). */
private const val RELAY = "https://relay.example"

@Composable
private fun DeviceBridgeOnboarding(onDone: () -> Unit) {
    val context = LocalContext.current
    // rememberSaveable keeps the current page across rotation and process death.
    val step = rememberSaveable { mutableStateOf(Step.Start) }
    Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        Spacer(Modifier.height(40.dp))
        when (step.value) {
            Step.Start -> StartPage(onStart = { step.value = stepAfter(context, Step.Start) })
            Step.Notifications -> NotificationsPage(onAllowed = { step.value = stepAfter(context, Step.Notifications) })
            // Only opening the settings marks the guide as followed, so stepAfter passes this page
            // later. "Later" leaves it unmarked.
            Step.BackgroundRun -> PermissionGuide(
                onOpenSettings = {
                    PermissionIntents.INSTANCE.openColorOsBatterySettings(context)
                    PermissionFlags.INSTANCE.markBatteryGuided(context)
                    step.value = Step.Pairing
                },
                onLater = { step.value = Step.Pairing },
            )
            Step.Pairing -> PairingPage(onDone)
        }
    }
}

/** The page after [done]: a page whose permission is already there (or whose guide was followed once) is passed over. */
private fun stepAfter(context: Context, done: Step): Step = when {
    // Example: from Start, with notifications allowed and the guide already followed, the next
    // page is Pairing.
    done < Step.Notifications && !notificationsAllowed(context) -> Step.Notifications
    done < Step.BackgroundRun && !PermissionFlags.INSTANCE.hasGuidedBatteryFlow.value -> Step.BackgroundRun
    else -> Step.Pairing
}

/**
 * The profile row counts the bridge as on only while the app may notify: the permission (Android 13+) and the
 * app's notification switch.
 */
private fun notificationsAllowed(context: Context): Boolean =
    NotificationPermissions.isNotificationPermissionGranted(context) && NotificationHelper.isEnabled(context)

@Composable
private fun PageTitle(text: String) {
    Text(text = text, color = AppColors.TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(12.dp))
}

@Composable
private fun PageText(text: String) {
    Text(text = text, color = AppColors.TextSecondary, fontSize = 14.sp, lineHeight = 20.sp)
    Spacer(Modifier.height(24.dp))
}

@Composable
private fun PageButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
        content = content,
    )
}

@Composable
private fun StartPage(onStart: () -> Unit) {
    PageTitle("让 AI 控制本机")
    PageText("开启后, 当 AI 在某个会话里第一次调控制本机的工具时, 会发起授权请求 — 你确认后, 它才能通过本机的「无线调试」通道操作手机.")
    PageButton(onClick = onStart, content = runtime.JavaContent.content<RowScope>(ComposableSingletons.startConfigButton)!!)
}

@Composable
private fun NotificationsPage(onAllowed: () -> Unit) {
    val context = LocalContext.current
    // The button's label and action both follow the asked flag.
    val asked = PermissionFlags.INSTANCE.hasAskedNotifFlow.collectAsState()
    val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        // The flag is marked whatever the answer, so the next tap opens the settings instead.
        PermissionFlags.INSTANCE.markNotificationAsked(context)
        if (notificationsAllowed(context)) onAllowed()
    }
    // Back from the system's notification settings, the page checks again.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is removed when the page leaves, so a later resume no longer moves the
    // onboarding on.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && notificationsAllowed(context)) onAllowed()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    PageTitle("开启通知")
    PageText("「让 AI 控制本机」开启时要能通知你. 请允许 Nia Teams 发送通知.")
    PageButton(onClick = {
        // The system asks once; after that only the app's notification settings can turn it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !asked.value) {
            request.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // The settings page opens below Android 13, where there is no runtime request, and
            // after the request was made once.
            PermissionIntents.INSTANCE.openAppNotificationSettings(context)
        }
    }) { Text(if (asked.value) "去开启" else "允许通知") }
}

/**
 * Registers this phone with the relay. Registered, it starts the bridge's service (which connects with the new
 * credentials) and marks the onboarding done; a failure shows its reason and "重试".
 */
@Composable
private fun PairingPage(onDone: () -> Unit) {
    val context = LocalContext.current
    val failure = remember { mutableStateOf<String?>(null) }
    val attempt = remember { mutableIntStateOf(0) }
    // The effect is keyed on attempt, so each retry restarts registration. Leaving the page
    // cancels a registration that is still running.
    LaunchedEffect(attempt.intValue) {
        failure.value = null
        // Registration does network work, so it runs on IO. Its result is handled back in the
        // composition.
        when (val result = withContext(Dispatchers.IO) { DeviceRegistration.register(context, RELAY) }) {
            is DeviceRegistration.Result.Ok -> {
                DeviceCredentialsStore.saveLastBaseUrl(context, RELAY)
                DeviceBridgeService.start(context, RELAY)
                // The onboarding counts as done only after a successful pairing.
                NotificationHelper.setOnboarded(context, true)
                onDone()
            }
            is DeviceRegistration.Result.Failed -> failure.value = result.message
        }
    }
    PageTitle("正在配对本机")
    val message = failure.value
    // A null message means registration is running.
    if (message == null) {
        runtime.JavaContent.content(ComposableSingletons.loadingIndicator)!!()
    } else {
        Text(text = "配对失败: $message", color = AppColors.Danger, fontSize = 14.sp)
        // Raising attempt restarts the LaunchedEffect above for a new registration.
        TextButton(onClick = { attempt.intValue++ }, content = runtime.JavaContent.content<RowScope>(ComposableSingletons.retryTextButton)!!)
    }
}
