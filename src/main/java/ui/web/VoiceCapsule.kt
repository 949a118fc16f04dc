/*
 * Implements a hold-to-talk voice input capsule: a press held for 150 ms starts recording through
 * the AsrClient, releasing hands the take off through toggle(), and sliding up arms a cancel so
 * that release resets the recorder instead. The composable collects the recorder's state and level
 * flows and uses them to choose the status text, the background and which inner content to draw:
 * the cancel hint, retry, uploading, processing, the idle label, or live recording with a wave and
 * a pulse dot. The cancel-armed flag is held by the caller and reported through
 * onCancelArmedChange; it is cleared on errors, on Idle, on lifecycle pause or stop, and on every
 * release after a hold. Permission-denied and recognition-error dialogs are drawn after the
 * capsule, and the small composables at the end only render content.
 */
package ui.web

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.HapticFeedbackConstants
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.speech.AsrClient
import theme.AppColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sin

@Composable
fun VoiceCapsule(
    recorder: AsrClient,
    token: String,
    secret: String?,
    cancelArmed: Boolean,
    onCancelArmedChange: (Boolean) -> Unit,
    onTranscript: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Drives recomposition only; the gesture loop reads recorder.state.value instead, because the
    // pointerInput block restarts only when its keys change and would otherwise keep the state
    // from its first run.
    val recState by recorder.state.collectAsState()
    val level by recorder.level.collectAsState()

    // A degraded recording still counts as recording, so it gets the recording background, alpha
    // and RecordingContent, with isDegraded adding the weak-network cues.
    val isRecording = recState is AsrClient.RecognitionState.Recording ||
        recState is AsrClient.RecognitionState.RecordingDegraded
    val isProcessing = recState is AsrClient.RecognitionState.Processing
    val isConnecting = recState is AsrClient.RecognitionState.Connecting
    val isUploading = recState is AsrClient.RecognitionState.Uploading
    val isDegraded = recState is AsrClient.RecognitionState.RecordingDegraded
    val isRetryable = recState is AsrClient.RecognitionState.Retryable

    // Both flags are local remembered UI state that only open or close the two dialogs at the
    // bottom.
    var settingsPromptShown by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // The permission dialog ends the press, so a grant only lets the next press record. A denial
    // opens the dialog that leads to app settings.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (!granted) {
            settingsPromptShown = true
        }
    }

    // Runs again on every change of recState. An Error disarms cancel and puts its message in the
    // error dialog, and Idle also disarms it, so a cancel hint cannot outlive the session.
    LaunchedEffect(recState) {
        when (val state = recState) {
            is AsrClient.RecognitionState.Error -> {
                onCancelArmedChange(false)
                errorMessage = state.message
            }

            is AsrClient.RecognitionState.Idle -> onCancelArmedChange(false)
            else -> Unit
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, recorder) {
        // On pause or stop, a session that is not Idle is reset and cancel is disarmed, so capture
        // does not continue while the screen is in the background.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP) {
                if (recState !is AsrClient.RecognitionState.Idle) {
                    recorder.reset()
                }
                onCancelArmedChange(false)
            }
        }
        lifecycle.addObserver(observer)
        // The observer is removed when the effect leaves composition or its keys change, so a new
        // lifecycle or recorder never gets a second observer.
        onDispose { lifecycle.removeObserver(observer) }
    }

    // These two thresholds form a hysteresis: cancel arms only after more than 50dp of upward drag
    // and disarms only below 30dp. At a density of 2 that is 100px and 60px, so a finger that arms
    // cancel and then rests at 80px stays armed instead of flickering.
    val cancelDistancePx = with(LocalDensity.current) { 50.dp.toPx() }
    val overlapDistancePx = with(LocalDensity.current) { 30.dp.toPx() }
    val scope = rememberCoroutineScope()

    // Used only as the accessibility description. Retry, upload, processing and connecting take
    // priority over cancelArmed, while the visible content checks cancelArmed first.
    val status = when {
        isRetryable -> "语音识别失败，点击重试"
        isUploading -> "正在补传语音"
        isProcessing -> "正在识别语音"
        isConnecting -> "正在连接"
        cancelArmed -> "松开手指取消，向上滑动可取消"
        isRecording -> "正在录音，按住说话，松开发送"
        else -> "按住说话录制语音消息"
    }

    val capsuleBackground = when {
        cancelArmed -> Color(0xFFFAF0EB)
        isRecording -> Color(0xFFE6E5E2)
        else -> AppColors.idleBorderColor
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .height(36.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(capsuleBackground)
            .border(1.dp, AppColors.borderColor, RoundedCornerShape(20.dp))
            .semantics(mergeDescendants = true) {
                contentDescription = status
            }
            .pointerInput(recorder, token, secret) {
                awaitPointerEventScope {
                    while (true) {
                        // Each pass of the outer loop handles one press from down to release;
                        // requireUnconsumed = false lets a down that another handler already
                        // consumed still start a press.
                        val down = awaitFirstDown(requireUnconsumed = false)
                        val initialDownY = down.position.y
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

                        // 可重试态：未移动的轻点即重试
                        if (recorder.state.value is AsrClient.RecognitionState.Retryable) {
                            var moved = false
                            val touchSlop = viewConfiguration.touchSlop
                            while (true) {
                                val event = awaitPointerEvent(PointerEventPass.Main)
                                val change = event.changes.firstOrNull() ?: break
                                if (abs(change.position.y - initialDownY) > touchSlop ||
                                    abs(change.position.x - down.position.x) > touchSlop
                                ) {
                                    moved = true
                                }
                                // The release ends the retry press, and an event with no changes
                                // also ends the inner loop.
                                if (!change.pressed) {
                                    if (!moved) {
                                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                        recorder.retryUpload()
                                    }
                                    break
                                }
                                change.consume()
                            }
                            // Goes back to waiting for the next down without reaching the
                            // recording logic below.
                            continue
                        }

                        // overlapCancel is this press's own cancel flag and is mirrored to the
                        // caller through onCancelArmedChange; pressActive turns true only once the
                        // 150 ms delay has passed.
                        var overlapCancel = false
                        var pressActive = false
                        // 按住 150ms 后才检查权限并开始录音，避免误触
                        val startRecordingJob = scope.launch {
                            delay(150)
                            pressActive = true
                            // With the permission granted, recording starts with the press's token
                            // and secret; without it, the system request is launched and its
                            // result is handled by permissionLauncher.
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.RECORD_AUDIO,
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                recorder.start(token, secret)
                            } else {
                                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        }

                        while (true) {
                            val event = awaitPointerEvent(PointerEventPass.Main)
                            val change = event.changes.firstOrNull() ?: break
                            // Any release cancels the pending start and disarms cancel; the
                            // recorder is touched only if the hold passed 150 ms.
                            if (!change.pressed) {
                                startRecordingJob.cancel()
                                onCancelArmedChange(false)
                                if (pressActive) {
                                    if (overlapCancel) {
                                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                        recorder.reset()
                                    } else {
                                        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                                        // The callback is installed just before toggle() on the
                                        // send path. The text is trimmed and blank results are
                                        // dropped, so onTranscript never receives an empty string.
                                        recorder.resultCallback = { text ->
                                            text.trim().takeIf { it.isNotEmpty() }?.let(onTranscript)
                                        }
                                        recorder.toggle()
                                    }
                                }
                                break
                            }
                            // 上滑超过取消阈值进入取消态，回落到较小阈值以下则恢复
                            if (pressActive) {
                                // Screen y grows downward, so an upward drag gives a positive
                                // offset. Starting at y = 400px and moving to 290px gives 110px,
                                // which exceeds the 100px threshold at density 2 and arms cancel.
                                val dragOffset = initialDownY - change.position.y
                                if (dragOffset > cancelDistancePx && !overlapCancel) {
                                    overlapCancel = true
                                    onCancelArmedChange(true)
                                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                } else if (dragOffset < overlapDistancePx && overlapCancel) {
                                    overlapCancel = false
                                    onCancelArmedChange(false)
                                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                }
                            }
                            // Consuming each change marks the move as handled, so outer handlers
                            // that check consumption skip it while the capsule owns the press.
                            change.consume()
                        }
                    }
                }
            }
            .alpha(if (isRecording) 0.99f else 1f),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 14.dp),
        ) {
            // Cancel hint first, then retry, upload and processing. The idle label shows only when
            // neither recording nor connecting, and RecordingContent covers both of those states.
            when {
                cancelArmed -> CancelHintContent()
                isRetryable -> RetryableContent()
                isUploading -> UploadingContent()
                isProcessing -> ProcessingContent()
                !isRecording && !isConnecting -> {
                    Text(
                        text = "按住 说话",
                        color = AppColors.recordingTextColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

                else -> RecordingContent(isConnecting, isDegraded, level)
            }
        }
    }

    // The confirm button opens this app's system details page, built from a package URI, where the
    // microphone permission can be turned on.
    if (settingsPromptShown) {
        AlertDialog(
            onDismissRequest = { settingsPromptShown = false },
            confirmButton = {
                TextButton(onClick = {
                    settingsPromptShown = false
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null),
                        ),
                    )
                }) { Text("去设置") }
            },
            dismissButton = {
                TextButton(onClick = { settingsPromptShown = false }) { Text("取消") }
            },
            title = { Text("需要麦克风权限") },
            text = { Text("请在系统设置中开启麦克风权限，用于录制语音消息。") },
        )
    }

    // Stays open while errorMessage is non-null; either dismiss path clears it until the next
    // Error state.
    errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { errorMessage = null },
            confirmButton = {
                TextButton(onClick = { errorMessage = null }) { Text("确定") }
            },
            title = { Text("识别失败") },
            text = { Text(message) },
        )
    }
}

/**
 * Draws seven bars whose heights follow the level, scaled by a centre-weighted envelope and by a
 * sine term whose phase moves with the level, so the bars also change shape as the level changes.
 */
@Composable
fun MiniWave(level: Float) {
    val barCount = 7
    val barWidth = 2.dp
    val barGap = 2.dp
    val maxHeight = 16.dp
    val minHeight = 3.dp

    Row(
        horizontalArrangement = Arrangement.spacedBy(barGap),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.height(maxHeight),
    ) {
        repeat(barCount) { index ->
            val mid = barCount / 2.0
            val distance = kotlin.math.abs(index - mid)
            val envelopeWeight = 1.0 - (distance / mid) * 0.6
            val variation = 0.7 + 0.3 * sin(index * 1.7 + level * 7.0)
            // Clamped to 0..1, so a level outside that range cannot push bars past maxHeight. For
            // bar 0 at level 1: variation = 0.7 + 0.3·sin(7.0) ≈ 0.897, barLevel ≈ 0.359, height ≈
            // 3 + 13·0.359 ≈ 7.7dp. At level 0 every bar is exactly 3dp.
            val barLevel = (level.toDouble() * envelopeWeight * variation).coerceIn(0.0, 1.0)
            val barHeight = (minHeight + (maxHeight - minHeight) * barLevel.toFloat()).coerceAtLeast(minHeight)

            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(barHeight)
                    .clip(RoundedCornerShape(1.dp))
                    .background(AppColors.accentColor),
            )
        }
    }
}

/**
 * An 8dp dot whose alpha, held in scale, swings between 0.85 and 1 every 600 ms in both
 * directions. active switches it to pulseColor, and RecordingContent passes isDegraded for it.
 */
@Composable
fun PulseDot(active: Boolean) {
    val animation = rememberInfiniteTransition(label = "voice-pulse")
    val scale by animation.animateFloat(
        initialValue = 0.85f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(600),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pulse",
    )
    Box(
        modifier = Modifier
            .size(8.dp)
            .alpha(scale)
            .clip(CircleShape)
            .background(if (active) AppColors.pulseColor else AppColors.accentColor),
    )
}

/**
 * Shows the pulse dot and wave, then the label. Connecting takes precedence over degraded in the
 * label, and a degraded recording also appends a static pulse-coloured dot.
 */
@Composable
fun RecordingContent(
    isConnecting: Boolean,
    isDegraded: Boolean,
    level: Float,
) {
    PulseDot(isDegraded)
    MiniWave(level)
    Text(
        text = when {
            isConnecting -> "连接中…"
            isDegraded -> "松开 发送（弱网）"
            else -> "松开 发送"
        },
        color = AppColors.recordingTextColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
    )
    if (isDegraded) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(AppColors.pulseColor),
        )
    }
}

/**
 * A white close icon in an 18dp circle plus the release-to-cancel label. The icon has no
 * description of its own; the capsule's merged semantics supply the status text.
 */
@Composable
fun CancelHintContent() {
    Box(
        modifier = Modifier
            .size(18.dp)
            .clip(CircleShape)
            .background(AppColors.hintColor),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.size(10.dp),
        )
    }
    Text(
        text = "松开 取消",
        color = AppColors.hintColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Spinner and label for the recognition-in-progress state, both in progressColor.
 */
@Composable
fun ProcessingContent() {
    CircularProgressIndicator(
        color = AppColors.progressColor,
        strokeWidth = 1.5.dp,
        modifier = Modifier.size(14.dp),
    )
    Text(
        text = "识别中…",
        color = AppColors.progressColor,
        fontSize = 15.sp,
    )
}

/**
 * Same spinner as ProcessingContent, with a 14sp label for the re-upload state.
 */
@Composable
fun UploadingContent() {
    CircularProgressIndicator(
        color = AppColors.progressColor,
        strokeWidth = 1.5.dp,
        modifier = Modifier.size(14.dp),
    )
    Text(
        text = "网络不稳，正在补传…",
        color = AppColors.progressColor,
        fontSize = 14.sp,
    )
}

/**
 * Only displays the retry prompt; the tap that triggers retryUpload() is handled in VoiceCapsule's
 * gesture loop.
 */
@Composable
fun RetryableContent() {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = null,
        tint = AppColors.accentColor,
        modifier = Modifier.size(14.dp),
    )
    Text(
        text = "识别失败，点击重试",
        color = AppColors.accentColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
