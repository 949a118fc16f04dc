/*
 * Renders a press-and-hold voice capsule that drives a PcmTapWavRecorder and shows its state and
 * input level. The capsule's pointer handler waits for a press and starts recording after a short
 * hold, asking for RECORD_AUDIO first when it is missing. While the finger is down, vertical drag
 * arms or disarms cancel through onCancelArmedChange, and on release the take is either discarded
 * or stopped and handed to onRecorded. The composable collects the recorder's state and level
 * flows to pick the capsule's colour and content, and shows a dialog leading to the app's settings
 * page after a denied permission. A lifecycle observer registered in a DisposableEffect resets an
 * active recording and clears the cancel flag when the host pauses or stops.
 */
package ui.web

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.activity.compose.ManagedActivityResultLauncher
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import theme.AppColors

import kotlin.math.abs
import kotlin.math.sin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import audio.recorder.PcmTapWavRecorder
import audio.recorder.WavRecordResult
import audio.recorder.WavRecorder

/**
 * Number of bars in the mini waveform; AsyncMiniWave centres its amplitude curve on half this
 * value, 3.5 for seven bars.
 */
private const val VoiceCapsuleWaveBars = 7

@Composable
fun VoiceCapsuleAsync(
    recorder: PcmTapWavRecorder,
    enabled: Boolean,
    onCancelArmedChange: (Boolean) -> Unit,
    onRecorded: (WavRecordResult) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Both flows are collected as Compose state, so each new recorder state or level value
    // recomposes the capsule, and recording and failed are re-derived from the current state each
    // time.
    val recorderState by recorder.state.collectAsState()
    val level by recorder.level.collectAsState()
    val recording = recorderState is WavRecorder.RecorderState.Recording
    val failed = recorderState is WavRecorder.RecorderState.Failed
    // Only controls the settings dialog at the bottom; it is a different variable from the
    // per-press cancelArmed local inside HapticDragTracker.
    var cancelArmed by remember { mutableStateOf(false) }
    // A denied permission sets the local cancelArmed, and that is what shows the settings dialog
    // below. The onCancelArmedChange callback is not involved.
    // The permission dialog ends the press, so a grant only lets the next press record.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) {
            cancelArmed = true
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on lifecycle and recorder, so the observer is removed and re-added when either
    // changes. The state goes in as a lambda so the observer reads the state current when an event
    // arrives, not the value at registration.
    DisposableEffect(lifecycle, recorder) {
        registerLifecycleObserver(
            lifecycle = lifecycle,
            recorder = recorder,
            onCancelArmedChange = onCancelArmedChange,
            recorderState = { recorderState },
        )
    }

    // Thresholds for the cancel gesture, converted to pixels with the current density. Dragging up
    // more than 50dp arms cancel, and it disarms only after coming back under 30dp, so a finger
    // resting near one line does not flip between states.
    val cancelTriggerPx = with(LocalDensity.current) { 50.dp.toPx() }
    val cancelReleasePx = with(LocalDensity.current) { 30.dp.toPx() }
    val scope = rememberCoroutineScope()

    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(pickIndicatorColor(enabled, recording))
                .border(1.dp, AppColors.border, RoundedCornerShape(20.dp))
                .pointerInput(recorder) {
                    // The handler restarts only when recorder changes; the callbacks, thresholds
                    // and launcher it holds are the ones from the composition in which it started.
                    HapticDragTracker(
                        view = view,
                        scope = scope,
                        onCancelArmedChange = onCancelArmedChange,
                        recorder = recorder,
                        onRecorded = onRecorded,
                        armThreshold = cancelTriggerPx,
                        releaseThreshold = cancelReleasePx,
                        context = context,
                        launcher = permissionLauncher,
                    )
                }
                .scale(if (recording) 0.99f else 1f),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Order decides precedence: enabled wins over recording, so while it is true the
                // cancel hint replaces the waveform even mid-recording, and failed shows only when
                // neither is true. pickIndicatorColor follows the same precedence.
                when {
                    enabled -> AsyncCancelHint()
                    recording -> AsyncRecordingContent(level = level)
                    failed -> Text(
                        text = "录音失败，长按重试",
                        color = AppColors.danger,
                        fontSize = 14.sp,
                    )
                    else -> Text(
                        text = "按住 说话",
                        color = AppColors.text,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }

    // Confirming opens this app's details page in system settings through
    // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI; every way out of the dialog clears
    // cancelArmed so it closes.
    if (cancelArmed) {
        AlertDialog(
            onDismissRequest = { cancelArmed = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        cancelArmed = false
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null),
                            ),
                        )
                    },
                ) {
                    Text(text = "去设置")
                }
            },
            dismissButton = {
                TextButton(onClick = { cancelArmed = false }) {
                    Text(text = "取消")
                }
            },
            title = { Text(text = "需要麦克风权限") },
            text = { Text(text = "请在系统设置中允许录音权限") },
        )
    }
}

/**
 * Each pass of the outer loop handles one press from down to release, then waits for the next.
 * started and cancelArmed are per-press locals; started is written by the launched coroutine and
 * read by this event loop.
 */
private suspend fun PointerInputScope.HapticDragTracker(
    view: View,
    scope: CoroutineScope,
    onCancelArmedChange: (Boolean) -> Unit,
    recorder: PcmTapWavRecorder,
    onRecorded: (WavRecordResult) -> Unit,
    armThreshold: Float,
    releaseThreshold: Float,
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
) {
    awaitPointerEventScope {
        while (true) {
            // requireUnconsumed = false accepts a down even when another handler has already
            // consumed it.
            val down = awaitFirstDown(requireUnconsumed = false)
            val startY = down.position.y
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            var started = false
            // Recording begins once the press has been held for 150 ms.
            val startJob = scope.launch {
                delay(150L)
                started = true
                // Either starts the recorder at once or asks for RECORD_AUDIO, in which case
                // this press records nothing and, once permission is granted, the next one does.
                RecordPermissionRequester(context, recorder, launcher)
            }
            var cancelArmed = false
            while (true) {
                val change = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull() ?: break
                if (!change.pressed) {
                    // Cancelling here means a release within 150 ms never reaches the recorder:
                    // started stays false, so neither reset nor stop is called.
                    startJob.cancel()
                    // The parent's armed flag is cleared on every release, whatever happened
                    // during the drag.
                    onCancelArmedChange(false)
                    if (started) {
                        // An armed release discards the take with reset, so onRecorded is not
                        // called; otherwise stop's result, when non-null, is passed to onRecorded.
                        if (cancelArmed) {
                            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            recorder.reset()
                        } else {
                            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                            recorder.stop()?.let(onRecorded)
                        }
                    }
                    break
                }
                if (started) {
                    // Dragging up past armThreshold arms cancel; dropping below releaseThreshold disarms it.
                    val dragUp = startY - change.position.y
                    if (dragUp > armThreshold && !cancelArmed) {
                        onCancelArmedChange(true)
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        cancelArmed = true
                    } else if (dragUp < releaseThreshold && cancelArmed) {
                        onCancelArmedChange(false)
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        cancelArmed = false
                    }
                }
                // Each event is consumed while the finger is down, marking it as handled for other
                // pointer handlers.
                change.consume()
            }
        }
    }
}

/**
 * Called from the delayed start coroutine. Without RECORD_AUDIO it only launches the request, and
 * the launcher's result callback in VoiceCapsuleAsync handles a denial.
 */
private fun RecordPermissionRequester(
    context: Context,
    recorder: PcmTapWavRecorder,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
        recorder.start()
    } else {
        launcher.launch(Manifest.permission.RECORD_AUDIO)
    }
}

/**
 * Returned from the lifecycle DisposableEffect: Compose calls dispose when the effect's keys
 * change or the capsule leaves composition, removing the same observer that
 * registerLifecycleObserver added.
 */
private class LifecycleObserverDisposable(
    private val lifecycle: androidx.lifecycle.Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}

private fun registerLifecycleObserver(
    lifecycle: androidx.lifecycle.Lifecycle,
    recorder: PcmTapWavRecorder,
    onCancelArmedChange: (Boolean) -> Unit,
    recorderState: () -> WavRecorder.RecorderState,
): DisposableEffectResult {
    // The observer forwards every event, and onLifecycleEvent filters for pause and stop.
    val observer = LifecycleEventObserver { _, event ->
        onLifecycleEvent(recorder, onCancelArmedChange, recorderState, event)
    }
    lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(lifecycle, observer)
}

/**
 * On pause or stop, an active recording is discarded with reset rather than stopped, so nothing
 * reaches onRecorded. The parent's armed flag is cleared on either event even when nothing was
 * recording.
 */
private fun onLifecycleEvent(
    recorder: PcmTapWavRecorder,
    onCancelArmedChange: (Boolean) -> Unit,
    recorderState: () -> WavRecorder.RecorderState,
    event: androidx.lifecycle.Lifecycle.Event,
) {
    if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE || event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
        if (recorderState() is WavRecorder.RecorderState.Recording) {
            recorder.reset()
        }
        onCancelArmedChange(false)
    }
}

@Composable
private fun AsyncRecordingContent(level: Float) {
    // Shown while recording; the caller's Row lays out the pulsing dot, the level waveform and the
    // prompt text side by side.
    AsyncPulseDot()
    AsyncMiniWave(level = level)
    Text(
        text = "松开 发送",
        color = AppColors.text,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
    )
}

@Composable
private fun AsyncPulseDot() {
    // Scale moves from 0.85 to 1 over 600 ms and reverses forever, so one full pulse takes 1.2 s.
    val pulse by rememberInfiniteTransition(label = "voice-pulse").animateFloat(
        initialValue = 0.85f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(600), repeatMode = RepeatMode.Reverse),
        label = "pulse",
    )
    Box(
        modifier = Modifier
            .size(8.dp)
            .scale(pulse)
            .clip(CircleShape)
            .background(AppColors.accent),
    )
}

@Composable
private fun AsyncMiniWave(level: Float) {
    val barWidth = 2.dp
    val gap = 2.dp
    val maxHeight = 16.dp
    val minHeight = 3.dp
    Row(
        modifier = Modifier.height(maxHeight),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until VoiceCapsuleWaveBars) {
            // Bars get an amplitude weight that is larger near mid, and a phase that shifts with
            // level so the shape changes as the input gets louder.
            val mid = VoiceCapsuleWaveBars / 2.0
            val phase = i * 1.7 + level * 7.0
            // With mid 3.5, bar 0 gets 0.4 + (1 − 3.5/3.5)·0.6 = 0.4, bars 3 and 4 get about
            // 0.914, and bar 6 gets about 0.571.
            val amp = 0.4 + (1 - abs(i - mid) / mid) * 0.6
            // Worked case for bar 3 at level 0.5: phase = 5.1 + 3.5 = 8.6, sin ≈ 0.734, factor 0.7
            // + 0.22 ≈ 0.92, so h ≈ 0.5·0.914·0.92 ≈ 0.42. A level at or below zero gives h = 0.
            val h = (level * amp * (0.7 + sin(phase) * 0.3)).coerceIn(0.0, 1.0)
            // Maps h from 0..1 onto 3..16 dp; the h ≈ 0.42 case gives 13·0.42 + 3 ≈ 8.5 dp.
            val barHeight = (maxHeight - minHeight) * h.toFloat() + minHeight
            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(barHeight.coerceAtLeast(minHeight))
                    .clip(RoundedCornerShape(1.dp))
                    .background(AppColors.accent),
            )
        }
    }
}

@Composable
private fun AsyncCancelHint() {
    // Shown instead of any other content while enabled is true: a small red circle with a close
    // icon, then the danger-coloured text.
    Box(
        modifier = Modifier
            .size(18.dp)
            .clip(CircleShape)
            .background(AppColors.danger),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = Color.White,
        )
    }
    Spacer(modifier = Modifier.width(6.dp))
    Text(
        text = "松开 取消",
        color = AppColors.danger,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Picks a fixed colour when enabled is true, a different fixed one while recording, and
 * AppColors.surface otherwise, matching the precedence of the content choice.
 */
private fun pickIndicatorColor(enabled: Boolean, recording: Boolean): Color =
    when {
        enabled -> Color(0xFFFAF0EB)
        recording -> Color(0xFFE6E5E2)
        else -> AppColors.surface
    }
