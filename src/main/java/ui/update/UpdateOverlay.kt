/*
 * Shows a full-screen update screen that cannot be dismissed, downloads the version described by
 * meta and passes the finished file to UpdateInstaller for installing. ForcedUpdateOverlay keeps
 * four remembered values. downloadAndInstall changes them only through its onState, onProgress and
 * onMessage callbacks, and the when over state picks what to draw. The LaunchedEffect is keyed on
 * meta.versionCode and retryCount, so incrementing retryCount (from the retry button, or on resume
 * while NeedsPermission) cancels the running attempt and starts a new one. If a downloaded file is
 * already found, it is installed without downloading again.
 */
package ui.update

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvoro.niateams.data.UpdateChecker
import com.renvoro.niateams.data.UpdateInstaller
import com.renvoro.niateams.data.UpdateInstaller.DownloadState.Status as DownloadStatus
import kotlinx.coroutines.flow.collectLatest

/**
 * 强制更新全屏界面。用户无法跳过。
 *
 * - 自动发起下载（已下载过则直接进入安装）
 * - 下载完成后弹起系统安装界面让用户点"安装"
 * - 若缺少"安装未知应用"权限则引导到系统设置
 */
@Composable
fun ForcedUpdateOverlay(
    meta: UpdateChecker.VersionMeta,
    currentVersionName: String,
    currentVersionCode: Int,
) {
    val context = LocalContext.current
    // The when below branches only on state. It starts as Idle, and downloadAndInstall sets it to
    // Downloading as its first step.
    var state by remember { mutableStateOf<UpdateState>(UpdateState.Idle) }
    // Holds a fraction from 0 to 1. It is set only while RUNNING with a known total, and to 1 on
    // SUCCESS.
    var progress by remember { mutableStateOf(0f) }
    var message by remember { mutableStateOf("") }
    // retryCount is never displayed. It serves only as an effect key, so each increment restarts
    // the download flow.
    var retryCount by remember { mutableStateOf(0) }

    // Back from the system settings, a new run of the effect checks the install permission again.
    LifecycleResumeEffect(Unit) {
        // The increment happens only in NeedsPermission. On the first composition state is still
        // Idle, and during ReadyToInstall a resume changes nothing, so ordinary resumes do not
        // restart the flow.
        if (state == UpdateState.NeedsPermission) retryCount += 1
        // There is nothing to undo on pause or dispose, so the cleanup block is empty.
        onPauseOrDispose { }
    }

    // 首次进入或重试时触发下载流程
    LaunchedEffect(meta.versionCode, retryCount) {
        // When either key changes, this coroutine is cancelled, and so is the flow collection
        // running inside downloadAndInstall.
        downloadAndInstall(
            context = context,
            meta = meta,
            onState = { state = it },
            onProgress = { progress = it },
            onMessage = { message = it },
        )
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(20.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Default.Refresh,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(Modifier.height(20.dp))
            Text(
                text = "发现新版本",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp, fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "${meta.versionName} (${meta.versionCode})",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = "当前 $currentVersionName ($currentVersionCode)",
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                fontSize = 12.sp,
            )

            // The changelog card appears only when the text has non-whitespace characters. A blank
            // changelog leaves no extra gap either.
            if (meta.changelog.isNotBlank()) {
                Spacer(Modifier.height(20.dp))
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant,
                ) {
                    Text(
                        text = meta.changelog,
                        modifier = Modifier.padding(14.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp, lineHeight = 20.sp,
                    )
                }
            }

            Spacer(Modifier.height(28.dp))

            when (state) {
                // Idle and Downloading share the bar. In Idle it stays at 0 whatever progress
                // holds.
                UpdateState.Idle, UpdateState.Downloading -> {
                    LinearProgressIndicator(
                        progress = { if (state is UpdateState.Downloading) progress else 0f },
                        modifier = Modifier.fillMaxWidth().height(6.dp),
                    )
                    Spacer(Modifier.height(10.dp))
                    // Shows the default text while message is blank, for example right after the
                    // retry button clears it.
                    Text(
                        text = message.ifBlank { "正在下载更新..." },
                        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp,
                    )
                }

                UpdateState.ReadyToInstall -> {
                    // 系统安装弹窗已弹出，让用户点“安装”
                    Text(
                        text = "下载完成，请在系统弹窗中点击「安装」",
                        color = MaterialTheme.colorScheme.primary, fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

                // Coming back from the settings runs the effect again (see the resume effect
                // above), which leaves this state once the permission is granted.
                UpdateState.NeedsPermission -> {
                    Text(
                        text = "首次更新需要授予「安装未知应用」权限",
                        color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "点击下方按钮跳转到系统设置 → 找到 Nia Teams → 打开开关 → 返回 App",
                        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )
                    Spacer(Modifier.height(20.dp))
                    // This only opens settings and leaves state as NeedsPermission, so the resume
                    // effect can see that state when the user comes back.
                    Button(onClick = {
                        context.startActivity(UpdateInstaller.permissionSettingsIntent(context))
                    }) { Text("打开系统设置") }
                }

                is UpdateState.Failed -> {
                    // The cast is required because state is a delegated var, and Kotlin does not
                    // smart-cast delegated properties after an is-check.
                    Text(
                        text = "更新失败：${(state as UpdateState.Failed).message}",
                        color = MaterialTheme.colorScheme.error, fontSize = 13.sp,
                    )
                    Spacer(Modifier.height(16.dp))
                    // Display state is reset before retryCount is bumped. The bump restarts the
                    // LaunchedEffect, which calls downloadAndInstall again from the beginning.
                    Button(
                        onClick = {
                            state = UpdateState.Idle; progress = 0f; message = ""
                            retryCount += 1
                        },
                        colors = ButtonDefaults.buttonColors(),
                    ) { Text("重新下载") }
                }
            }
        }
    }
}

/**
 * Runs one update attempt. It reports Downloading, installs an existing file if one is found, and
 * otherwise collects the download state flow and maps each status onto the UI callbacks. Reaching
 * NeedsPermission ends the attempt without installing, and the overlay's resume effect starts the
 * next one.
 */
private suspend fun downloadAndInstall(
    context: Context,
    meta: UpdateChecker.VersionMeta,
    onState: (UpdateState) -> Unit,
    onProgress: (Float) -> Unit,
    onMessage: (String) -> Unit,
) {
    onState(UpdateState.Downloading)
    onMessage("正在准备下载...")

    // A non-null result is treated as a finished download of this version, so the download flow is
    // skipped entirely.
    val existing = UpdateInstaller.findDownloadedFile(context, meta)
    if (existing != null) {
        onMessage("已下载，正在调起安装...")
        // Permission is checked before installApk is called. Without it the state becomes
        // NeedsPermission and installApk is not reached.
        if (!UpdateInstaller.canRequestInstall(context)) {
            onState(UpdateState.NeedsPermission)
            return
        }
        onState(UpdateState.ReadyToInstall)
        UpdateInstaller.installApk(context, existing)
        return
    }

    // With collectLatest, a newer status cancels any still-running handling of an older one.
    // return@collectLatest below exits only the handling of the current status.
    UpdateInstaller.downloadState(context, meta).collectLatest { st ->
        when (st.status) {
            DownloadStatus.PENDING -> onMessage("等待网络...")
            DownloadStatus.RUNNING -> {
                // A totalBytes of 0 or less counts as unknown size: progress is left unchanged and
                // only a kilobyte count is shown. With a known size, 5,242,880 of 20,971,520 bytes
                // gives progress 0.25 and the text 5.0 / 20.0 MB.
                if (st.totalBytes > 0) {
                    onProgress(st.downloadedBytes.toFloat() / st.totalBytes)
                    val mb = st.downloadedBytes / 1024.0 / 1024.0
                    val total = st.totalBytes / 1024.0 / 1024.0
                    onMessage("已下载 %.1f / %.1f MB".format(mb, total))
                } else onMessage("已下载 ${st.downloadedBytes / 1024} KB")
            }
            DownloadStatus.SUCCESS -> {
                onProgress(1f); onMessage("下载完成")
                // After SUCCESS the file is looked up again. If it cannot be found, Failed is
                // reported instead of installing.
                val f = UpdateInstaller.findDownloadedFile(context, meta)
                    ?: run { onState(UpdateState.Failed("下载文件丢失")); return@collectLatest }
                // The same permission gate as for an already downloaded file applies here.
                if (!UpdateInstaller.canRequestInstall(context)) {
                    onState(UpdateState.NeedsPermission); return@collectLatest
                }
                onState(UpdateState.ReadyToInstall)
                UpdateInstaller.installApk(context, f)
            }
            // Every FAILED status maps to the same fixed message, and the retry button then starts
            // a fresh attempt.
            DownloadStatus.FAILED -> onState(UpdateState.Failed("网络错误"))
        }
    }
}
