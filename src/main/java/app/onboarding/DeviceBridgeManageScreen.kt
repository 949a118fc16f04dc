package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.DeviceBridgeDevice
import com.renvoro.niateams.data.DeviceBridgeGrant
import com.renvoro.niateams.data.DeviceBridgeLog
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import com.renvoro.niateams.ui.devicebridge.DeviceBridgeOnboardingActivity
import kotlinx.coroutines.launch
import theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Manage screen for this phone's device bridge: device info, accessibility
 * service status, active grants, recent operations and a button that turns
 * the bridge off again.
 */
@Composable
fun DeviceBridgeManageScreen(
    onBack: () -> Unit,
) {
    val context: Context = LocalContext.current
    val api = remember { BackendApi.getInstance(context) }
    val scope = rememberCoroutineScope()
    val credentials = remember { mutableStateOf(DeviceCredentialsStore.load(context)) }

    val grants = remember { mutableStateOf<List<DeviceBridgeGrant>>(emptyList()) }
    val logs = remember { mutableStateOf<List<DeviceBridgeLog>>(emptyList()) }
    val currentDevice = remember { mutableStateOf<DeviceBridgeDevice?>(null) }
    val renameOpen = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Incremented to reload device, grants and logs.
    val refreshKey = remember { mutableIntStateOf(0) }
    val confirmDisable = remember { mutableStateOf(false) }

    val deviceId = credentials.value?.deviceId

    // Keyed on deviceId and refreshKey, so a new credential or a bumped refreshKey cancels any
    // in-flight load and starts over. With no credentials there is nothing to fetch, so loading is
    // cleared at once, otherwise the spinner would stay up.
    LaunchedEffect(deviceId, refreshKey.intValue) {
        if (deviceId == null) {
            loading.value = false
            return@LaunchedEffect
        }
        loading.value = true
        errorMessage.value = null
        try {
            // The device is found by matching deviceId in the full device list. If it is absent,
            // currentDevice stays null and the name falls back to manufacturer and model, or to
            // "本机".
            currentDevice.value = api.getDevices().firstOrNull { it.deviceId == deviceId }
            // Unlike logs, a grants failure ends the try block and shows the error card, so the
            // grants section never shows a stale list as if it were fresh.
            grants.value = api.getGrants(deviceId)
            // 日志拉取失败不影响授权列表, 退回空列表.
            logs.value = runCatching {
                api.getDeviceLogs(deviceId, 30)
            }.getOrDefault(emptyList())
        } catch (e: BackendApi.ApiException) {
            // ApiException is caught before Exception, so HTTP failures show their status code and
            // only other failures fall through to the message text.
            errorMessage.value = "加载失败 (HTTP ${e.code})"
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "网络错误"
        } finally {
            loading.value = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .testTag("scroll-device-bridge-manage")
            .padding(horizontal = 20.dp),
    ) {
        Spacer(Modifier.height(40.dp))
        Text(
            text = "让 AI 控制本机",
            color = AppColors.TextPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = if (deviceId != null) "已开启" else "未配置 — 没找到本机配对凭证",
            color = if (deviceId != null) AppColors.Accent else AppColors.TextTertiary,
            fontSize = 13.sp,
        )

        if (deviceId == null) {
            Spacer(Modifier.height(20.dp))
            CardSurface {
                Column(modifier = Modifier.padding(20.dp)) {
                    Text(
                        text = "重新配置以让 AI 通过本机的「无线调试」通道操作手机.",
                        color = AppColors.TextSecondary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                    Spacer(Modifier.height(12.dp))
                    Button(
                        onClick = {
                            context.startActivity(Intent(context, DeviceBridgeOnboardingActivity::class.java))
                            (context as? Activity)?.finish()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.Accent),
                    ) {
                        Text("开始配对")
                    }
                }
            }
            // Without credentials the screen stops here. No device card, grants, logs or disable
            // button are drawn, because all of them need a deviceId.
            return@Column
        }

        Spacer(Modifier.height(16.dp))
        CardSurface {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "设备名称",
                        color = AppColors.TextSecondary,
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = deviceDisplayName(currentDevice.value),
                        color = AppColors.TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.width(8.dp))
                    TextButton(
                        onClick = { renameOpen.value = true },
                        contentPadding = PaddingValues(horizontal = 8.dp),
                    ) {
                        Text(
                            text = if (currentDevice.value?.alias.isNullOrBlank()) "起名" else "重命名",
                            fontSize = 13.sp,
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "设备 ID",
                        color = AppColors.TextSecondary,
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = deviceId.take(8) + "…" + deviceId.takeLast(4),
                        color = AppColors.TextTertiary,
                        fontSize = 12.sp,
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "授权数",
                        color = AppColors.TextSecondary,
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = grants.value.size.toString(),
                        color = AppColors.TextPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                A11yStatusRow(context)
            }
        }

        Spacer(Modifier.height(20.dp))
        Text(
            text = "当前生效的授权",
            color = AppColors.TextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(8.dp))

        // Order matters here. Loading wins over an error, and an error wins over an empty list, so
        // "no grants" only shows after a load that succeeded.
        when {
            loading.value -> {
                CardSurface {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                    }
                }
            }
            errorMessage.value != null -> {
                CardSurface {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = errorMessage.value!!,
                            color = AppColors.Danger,
                            fontSize = 14.sp,
                        )
                        Spacer(Modifier.height(8.dp))
                        TextButton(onClick = { refreshKey.intValue = refreshKey.intValue + 1 }) {
                            Text("重试")
                        }
                    }
                }
            }
            grants.value.isEmpty() -> {
                CardSurface {
                    Text(
                        text = "你没有任何活跃授权.",
                        modifier = Modifier.padding(16.dp),
                        color = AppColors.TextTertiary,
                        fontSize = 13.sp,
                    )
                }
            }
            else -> {
                CardSurface {
                    Column {
                        grants.value.forEachIndexed { index, grant ->
                            GrantRow(
                                grant = grant,
                                onRevoke = {
                                    scope.launch {
                                        try {
                                            // After a successful revoke, refreshKey is bumped to
                                            // reload the list from the server rather than removing
                                            // the row locally. A failure leaves the list as is and
                                            // only sets errorMessage.
                                            api.revokeGrant(grant.sessionId, deviceId)
                                            refreshKey.intValue = refreshKey.intValue + 1
                                        } catch (e: BackendApi.ApiException) {
                                            // An error set here surfaces as the error card in
                                            // place of the grants list until the next successful
                                            // load clears it.
                                            errorMessage.value = "规则未更新 -- HTTP ${e.code}"
                                        } catch (e: Exception) {
                                            errorMessage.value = e.message ?: "网络错误"
                                        }
                                    }
                                },
                            )
                            // A divider goes between rows only, never after the last one.
                            if (index != grants.value.lastIndex) {
                                Spacer(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(AppColors.Divider),
                                )
                            }
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(20.dp))
        Text(
            text = "最近操作",
            color = AppColors.TextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(8.dp))

        // The logs section is independent of loading and errors. While loading, or after a log
        // fetch failure, it shows "no records".
        if (logs.value.isEmpty()) {
            CardSurface {
                Text(
                    text = "尚无操作记录.",
                    modifier = Modifier.padding(16.dp),
                    color = AppColors.TextTertiary,
                    fontSize = 13.sp,
                )
            }
        } else {
            CardSurface {
                Column {
                    logs.value.forEachIndexed { index, log ->
                        AuditLogRow(log)
                        if (index != logs.value.lastIndex) {
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(AppColors.Divider),
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(6.dp))
            Text(
                text = "保留 30 天.",
                color = AppColors.TextTertiary,
                fontSize = 11.sp,
            )
        }

        Spacer(Modifier.height(28.dp))

        OutlinedButton(
            onClick = { confirmDisable.value = true },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = AppColors.Danger,
            ),
        ) {
            Text("终止并停止")
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = "关闭后会停止后台服务并清除本机的配对凭证. 下次需要时要重新走 5 屏 onboarding.",
            color = AppColors.TextTertiary,
            fontSize = 12.sp,
            lineHeight = 17.sp,
        )

        Spacer(Modifier.height(40.dp))
    }

    if (confirmDisable.value) {
        AlertDialog(
            onDismissRequest = { confirmDisable.value = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmDisable.value = false
                    scope.launch {
                        // Server-side deletion is best effort. Its failure is swallowed so the
                        // local credentials are always cleared and the screen always exits, even
                        // offline.
                        deleteDeviceCoroutine(deviceId, context, api, onBack)
                    }
                }) { Text("关闭", color = AppColors.Danger) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDisable.value = false }) { Text("取消") }
            },
            title = { Text("关闭「让 AI 控制本机」?") },
            text = { Text("后台服务会停止, 本机的配对凭证会被清除.") },
        )
    }

    // The dialog also requires deviceId, since a rename needs the id. It cannot open without
    // credentials anyway, because the rename button is not drawn then.
    if (renameOpen.value && deviceId != null) {
        RenameDeviceDialog(
            initial = currentDevice.value?.alias,
            onDismiss = { renameOpen.value = false },
            onConfirm = { newAlias ->
                renameOpen.value = false
                scope.launch {
                    try {
                        // The server's returned device replaces currentDevice, so the name shown
                        // is what the backend stored, not the text the user typed.
                        currentDevice.value = api.renameDevice(deviceId, newAlias)
                        // A successful rename reloads device, grants and logs, so an earlier
                        // error card gives way only to a list that really loaded.
                        refreshKey.intValue = refreshKey.intValue + 1
                    } catch (e: BackendApi.ApiException) {
                        errorMessage.value = "重命名失败 (HTTP ${e.code})"
                    } catch (e: Exception) {
                        errorMessage.value = e.message ?: "网络错误"
                    }
                }
            },
        )
    }
}

@Composable
private fun CardSurface(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.CardBackground,
    ) {
        content()
    }
}

@Composable
private fun AuditLogRow(log: DeviceBridgeLog) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = actionLabel(log.action),
                color = AppColors.TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = if (log.ok) "成功" else "失败",
                color = if (log.ok) AppColors.Accent else AppColors.Danger,
                fontSize = 11.sp,
            )
        }
        Spacer(Modifier.height(2.dp))
        Text(
            text = log.sessionTitle,
            color = AppColors.TextSecondary,
            fontSize = 12.sp,
            maxLines = 1,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = formatRelativeTime(log.ts) + (log.error?.let { " · $it" } ?: ""),
            color = AppColors.TextTertiary,
            fontSize = 11.sp,
        )
    }
}

private fun actionLabel(action: String): String = when (action) {
    "launch" -> "启动应用"
    "screenshot" -> "截屏"
    "key" -> "按键"
    "tap" -> "点击"
    "dump" -> "读取界面"
    "type" -> "输入文字"
    "swipe" -> "滑动"
    "install" -> "安装 APK"
    else -> action
}

@Composable
internal fun GrantRow(
    grant: DeviceBridgeGrant,
    onRevoke: () -> Unit,
) {
    // Confirmation state is per row and remembered by position in forEachIndexed. After a reload
    // that reorders grants, an open dialog belongs to the row at that index.
    val confirming = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        Text(
            text = grant.sessionTitle,
            color = AppColors.TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = "授权于 ${formatRelativeTime(grant.grantedAt)} · ${formatExpiry(grant.expiresAt)}",
            color = AppColors.TextTertiary,
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(8.dp))
        TextButton(
            onClick = { confirming.value = true },
            contentPadding = PaddingValues(horizontal = 0.dp),
        ) {
            Text("取消这条规则", color = AppColors.Danger, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        }
    }
    if (confirming.value) {
        AlertDialog(
            onDismissRequest = { confirming.value = false },
            confirmButton = {
                TextButton(onClick = {
                    confirming.value = false
                    onRevoke()
                }) { Text("取消生效") }
            },
            dismissButton = {
                TextButton(onClick = { confirming.value = false }) { Text("取消") }
            },
            title = { Text("取消授权") },
            text = { Text("取消这条规则? 本会话将无法再操作你的手机.") },
        )
    }
}

@Composable
private fun RenameDeviceDialog(
    initial: String?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Initialised from initial only on first composition. A changed initial while the dialog is
    // open does not reset the text.
    val text = remember { mutableStateOf(initial.orEmpty()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(text.value.trim()) }) { Text("保存") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text(if (initial.isNullOrBlank()) "给这台手机起个名字" else "重命名") },
        text = {
            Column {
                Text(
                    text = "AI 在卡片上会看到这个名字 — 像「我的红米 K70」「公司测试机」这类好认.",
                    color = AppColors.TextSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                )
                Spacer(Modifier.height(12.dp))
                TextField(
                    value = text.value,
                    onValueChange = { value ->
                        if (value.length <= 32) text.value = value
                    },
                    singleLine = true,
                    placeholder = { Text("名字") },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    )
}

/**
 * Shows whether both accessibility services are enabled and lets the user
 * jump to system settings if not. A lifecycle observer re-checks on resume so
 * the rows update automatically after the user returns from Settings.
 */
@Composable
private fun A11yStatusRow(context: Context) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both flags are read once at first composition. Afterwards they only change on ON_RESUME, so
    // state changed elsewhere while this screen stays resumed is not picked up.
    val niaEnabled = remember { mutableStateOf(isNiaAccessibilityEnabled(context)) }
    val selectToSpeakEnabled = remember { mutableStateOf(isSelectToSpeakEnabled(context)) }

    // The observer is re-registered whenever the lifecycle owner changes, and it is removed on
    // dispose so the old owner does not keep this composable's state alive.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                niaEnabled.value = isNiaAccessibilityEnabled(context)
                selectToSpeakEnabled.value = isSelectToSpeakEnabled(context)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Spacer(Modifier.height(8.dp))
    A11yServiceRow(
        title = "中文输入 (通用)",
        enabled = niaEnabled.value,
        context = context,
    )
    Spacer(Modifier.height(4.dp))
    A11yServiceRow(
        title = "中文输入 (兼容模式, 适用于微信 / 支付宝)",
        enabled = selectToSpeakEnabled.value,
        context = context,
    )
}

@Composable
private fun A11yServiceRow(
    title: String,
    enabled: Boolean,
    context: Context,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.TextSecondary,
            fontSize = 13.sp,
        )
        if (enabled) {
            Text(
                text = "已启用",
                color = AppColors.TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        } else {
            Text(
                text = "未启用",
                color = AppColors.TextTertiary,
                fontSize = 14.sp,
            )
            Spacer(Modifier.width(8.dp))
            TextButton(
                onClick = {
                    // Some devices have no handler for this intent; failures are ignored.
                    runCatching {
                        // This starts from a non-activity context only if the context is an
                        // Activity. LocalContext here is expected to be one, and any exception is
                        // dropped by runCatching.
                        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    }
                },
                contentPadding = PaddingValues(horizontal = 8.dp),
            ) { Text("去启用") }
        }
    }
}

/** Checks if a specific accessibility service is enabled in Secure settings. */
private fun isAccessibilityServiceEnabled(context: Context, serviceClassNameSuffix: String): Boolean {
    val enabledServices = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
    ) ?: return false
    val packageName = context.packageName
    // The suffix identifies our service (e.g. ".NiaAccessibilityService").
    // Entries look like "<pkg>/<cls>" separated by ':'. We match pkg == our package
    // and cls endsWith suffix to avoid depending on a full-qualified class name.
    for (entry in enabledServices.split(':')) {
        val slash = entry.indexOf('/')
        // Entries with no slash, or with an empty package before the slash, are skipped. This also
        // covers the empty string that split gives for an empty setting.
        if (slash <= 0) continue
        val pkg = entry.substring(0, slash)
        val cls = entry.substring(slash + 1)
        // The package must match exactly while the class only needs the suffix. So both
        // "pkg/.NiaAccessibilityService" and "pkg/pkg.x.NiaAccessibilityService" count as enabled.
        if (pkg == packageName && cls.endsWith(serviceClassNameSuffix)) return true
    }
    return false
}

private fun isNiaAccessibilityEnabled(context: Context): Boolean =
    isAccessibilityServiceEnabled(context, ".NiaAccessibilityService")

private fun isSelectToSpeakEnabled(context: Context): Boolean =
    isAccessibilityServiceEnabled(context, ".SelectToSpeakService")

/** Alias if set, otherwise manufacturer and model, otherwise "本机". */
private fun deviceDisplayName(device: DeviceBridgeDevice?): String {
    // A whitespace-only alias counts as unset, matching the rename dialog's trim.
    val alias = device?.alias?.trim()
    if (!alias.isNullOrEmpty()) return alias
    // Blank manufacturer or model values are dropped. For example, manufacturer "Xiaomi" with a
    // blank model gives "Xiaomi".
    val parts = listOfNotNull(device?.manufacturer, device?.model).filter { it.isNotBlank() }
    return if (parts.isNotEmpty()) parts.joinToString(" ") else "本机"
}

private fun formatExpiry(expiresAt: String): String {
    // An unparseable expiry shows "unknown" instead of throwing.
    val d = parseIsoDate(expiresAt) ?: return "有效期未知"
    val now = System.currentTimeMillis()
    val ms = d.time - now
    // Expiry exactly at now counts as expired.
    if (ms <= 0) return "已过期"
    // Values round down at each step. For example, 90 minutes left shows "1 小时", and 47 hours left
    // shows "1 天".
    val mins = ms / 60_000
    return when {
        mins < 60 -> "剩 $mins 分钟"
        mins < 24 * 60 -> "剩 ${mins / 60} 小时"
        else -> "剩 ${mins / 24 / 60} 天"
    }
}

private val isoDateFormat: SimpleDateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).apply {
        // The explicit zone only matters for formatting. Parsed instants come from the offset in
        // the string.
        timeZone = TimeZone.getTimeZone("UTC")
    }

private fun parseIsoDate(value: String): Date? =
    runCatching { isoDateFormat.parse(value) }
        .getOrNull()

/** "刚刚" / "5 分钟前" / "1 小时前" 这类粗粒度相对时间, 超过 30 天显示日期. */
private fun formatRelativeTime(ts: String): String {
    // An unparseable timestamp is shown raw instead of hidden.
    val d = parseIsoDate(ts) ?: return ts
    val now = System.currentTimeMillis()
    // The value rounds down to whole minutes. A future timestamp gives a negative value, which
    // falls into "刚刚".
    val diff = (now - d.time) / 60_000 // 分钟
    return when {
        diff < 1 -> "刚刚"
        diff < 60 -> "$diff 分钟前"
        diff < 24 * 60 -> "${diff / 60} 小时前"
        // From 30 days on, the date is shown in the device's default locale and time zone, unlike
        // the UTC parser.
        diff < 30 * 24 * 60 -> "${diff / 24 / 60} 天前"
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d)
    }
}
