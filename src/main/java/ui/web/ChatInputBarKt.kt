/*
 * Renders the chat composer row: a toggle between hold-to-talk voice input and a keyboard text
 * field, the central input area, and a trailing button that is either send or attach. ChatInputBar
 * owns the local input mode and reads its text from a ChatComposerState, which also supplies the
 * text field state and the highlight transformation. Voice input runs through exactly one of two
 * recorders. The sync AsrClient path writes recognized text into the composer and sends at once,
 * while the async PcmTapWavRecorder path hands the WAV result to a caller callback. Recorder state
 * is collected as Compose state, so the toggle and the attach button disable themselves while
 * capture or recognition is under way.
 */
package ui.web

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.speech.AsrClient
import audio.recorder.PcmTapWavRecorder
import audio.recorder.WavRecordResult
import audio.recorder.WavRecorder
import kotlinx.coroutines.flow.StateFlow
import theme.AppColors

/**
 * Mode lives only in remembered local state, so each time this bar enters composition it starts in
 * VOICE, whatever text is already in the composer. The highlight effect below is keyed on
 * composer, so passing a different composer restarts collection. snapshotFlow emits the current
 * text first and then only changed values, so updateHighlights runs once per distinct text.
 */
@Composable
internal fun ChatInputBar(
    composer: ChatComposerState,
    onSend: () -> Unit,
    isSending: Boolean,
    onAttach: () -> Unit,
    recorder: AsrClient? = null,
    initialText: String = "",
    hint: String?,
    enabled: Boolean,
    onCancelArmedChange: (Boolean) -> Unit,
    asyncRecorder: PcmTapWavRecorder? = null,
    onRecordResult: ((WavRecordResult) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // 同步与异步录音通道互斥：必须且只能传入其中一个
    require((recorder == null) xor (asyncRecorder == null)) {
        "ChatInputBar: pass exactly one of recorder (sync) / asyncRecorder (async)."
    }
    var mode by remember { mutableStateOf(InputMode.VOICE) }
    val currentText = composer.text
    // canSend gates the click, while showSend picks which trailing button appears. For example,
    // text "hi" while isSending is true gives showSend true and canSend false, so a disabled
    // spinner button is shown. Text "   " gives both false, so the attach button is shown instead.
    val canSend = currentText.isNotBlank() && !isSending
    // This needs TEXT mode, so text left in the composer while in VOICE mode still shows the
    // attach button.
    val showSend = mode == InputMode.TEXT && currentText.isNotBlank()

    // ── 录音/识别进行中的标志：用于禁用模式切换与附件按钮 ──
    val isRecordingFlag = when {
        // The async channel counts only its Recording state as busy. The sync branch also counts
        // connecting, uploading, processing and retryable states, so the controls stay disabled
        // until recognition ends, not just until the mic stops.
        asyncRecorder != null -> collectAsStateLocal(asyncRecorder.state)
            .value is WavRecorder.RecorderState.Recording
        else -> collectAsStateLocal(recorder!!.state).value.let { s ->
            s is AsrClient.RecognitionState.Recording ||
                s is AsrClient.RecognitionState.RecordingDegraded ||
                s is AsrClient.RecognitionState.Processing ||
                s is AsrClient.RecognitionState.Uploading ||
                s is AsrClient.RecognitionState.Connecting ||
                s is AsrClient.RecognitionState.Retryable
        }
    }

    // ── 跟踪输入文本文字高亮 ──
    LaunchedEffect(composer) {
        // 通过snapshotFlow订阅输入框文字变化，文字每次变化都重新计算高亮
        snapshotFlow { composer.textFieldState.text.toString() }
            .collect { _ -> composer.updateHighlights() }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.messageInputAreaBg)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick rechecks isRecordingFlag as captured in this composition and returns without
        // changing mode when it is set.
        ModeToggleButton(
            mode = mode,
            enabled = !isRecordingFlag,
            onClick = {
                if (isRecordingFlag) return@ModeToggleButton
                // - 按住说话模式（voice）：点击切换到键盘输入
                // - 键盘输入模式（text）：文本框为空时点击切换到按住说话，有内容时不切换
                mode = when (mode) {
                    InputMode.VOICE -> InputMode.TEXT
                    InputMode.TEXT -> {
                        // Returning from the lambda skips the assignment, so mode stays TEXT.
                        // Whitespace-only text counts as blank, so "  " still switches back to
                        // VOICE.
                        if (currentText.isNotBlank()) return@ModeToggleButton
                        InputMode.VOICE
                    }
                }
            },
        )

        Box(
            modifier = Modifier.weight(1f),
        ) {
            when (mode) {
                // The async branch is taken whenever asyncRecorder is set. With onRecordResult
                // null, the recorded result is simply not delivered anywhere.
                InputMode.VOICE -> if (asyncRecorder != null) {
                    // 异步通道：录音结果交给回调
                    VoiceCapsuleAsync(
                        recorder = asyncRecorder,
                        enabled = enabled,
                        onCancelArmedChange = onCancelArmedChange,
                        modifier = Modifier.fillMaxWidth(),
                        onRecorded = { result ->
                            onRecordResult?.invoke(result)
                        },
                    )
                } else {
                    // recorder!! holds here because the require guarantees recorder is non-null
                    // whenever asyncRecorder is null.
                    VoiceCapsule(
                        recorder = recorder!!,
                        secret = hint,
                        token = initialText,
                        cancelArmed = enabled,
                        onCancelArmedChange = onCancelArmedChange,
                        onTranscript = { text ->
                            // 识别出的文字写入输入框后立即发送
                            composer.insertTranscript(text)
                            onSend()
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // TextArea edits the composer's own text field state, so leaving TEXT mode removes
                // the field but keeps whatever was typed.
                InputMode.TEXT -> TextArea(composer)
            }
        }

        if (showSend) {
            SendCircleButton(
                isSending = isSending,
                canSend = canSend,
                onClick = { if (canSend) onSend() },
            )
        } else {
            // This button is shown whenever send is hidden, including in VOICE mode with leftover
            // text, and it uses the same busy flag as the mode toggle.
            AttachmentCircleButton(
                onClick = onAttach,
                enabled = !isRecordingFlag,
            )
        }
    }
}

/**
 * Chooses which input surface the bar shows; ChatInputBar starts in VOICE.
 */
internal enum class InputMode { VOICE, TEXT }

@Composable
internal fun ModeToggleButton(
    mode: InputMode,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The icon shows the mode a click switches to, not the current one: VOICE shows the keyboard
    // icon and TEXT shows the mic.
    val icon = when (mode) {
        InputMode.VOICE -> Icons.Default.Keyboard
        InputMode.TEXT -> Icons.Default.Mic
    }
    // When disabled, the icon is drawn in the placeholder color at 40% alpha, the same dimming
    // that AttachmentCircleButton uses.
    val tint = when {
        enabled -> AppColors.messageInputIcon
        else -> AppColors.messageInputTextPlaceholder.copy(alpha = 0.4f)
    }
    IconButton(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.size(36.dp),
    ) {
        Icon(
            icon,
            contentDescription = when (mode) {
                InputMode.VOICE -> "切换到键盘"
                InputMode.TEXT -> "切换到语音"
            },
            modifier = Modifier.size(20.dp),
            tint = tint,
        )
    }
}

@Composable
internal fun SendCircleButton(
    isSending: Boolean,
    canSend: Boolean,
    onClick: () -> Unit,
) {
    // This is a clickable Box rather than an IconButton, so the background color alone signals the
    // disabled state. mergeDescendants with role Button makes accessibility read it as one button
    // whose label changes while sending, which is why the inner icon has no description.
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(
                if (canSend) AppColors.messageInputSendBg
                else AppColors.messageInputSendBgDisabled,
            )
            .clickable(
                enabled = canSend,
                onClick = onClick,
            )
            .semantics(mergeDescendants = true) {
                role = Role.Button
                contentDescription = if (isSending) "发送中" else "发送"
            },
        contentAlignment = Alignment.Center,
    ) {
        // The spinner replaces the icon while isSending, and because canSend is false at that time
        // the button also ignores clicks.
        if (isSending) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                Icons.Default.Send,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.White,
            )
        }
    }
}

@Composable
internal fun AttachmentCircleButton(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    IconButton(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.size(36.dp),
    ) {
        Icon(
            Icons.Default.Add,
            contentDescription = "附件",
            modifier = Modifier.size(24.dp),
            tint = if (enabled) AppColors.messageInputIcon
            else AppColors.messageInputTextPlaceholder.copy(alpha = 0.4f),
        )
    }
}

@Composable
internal fun TextArea(composer: ChatComposerState) {
    // heightIn caps the box at 160 dp, while the field inside is limited to six lines of height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 36.dp, max = 160.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.messageInputBg)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .semantics {
                contentDescription = "消息输入框"
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // ── 输入文本框的高亮样式转换器，按 composer 缓存 ──
        val symbolDefOutputTransformation = remember(composer) { composer.outputTransformation }

        val textFieldState = composer.textFieldState
        BasicTextField(
            state = textFieldState,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = AppColors.messageInputTextPrimary,
                fontSize = 15.sp,
            ),
            cursorBrush = SolidColor(AppColors.messageInputSendBg),
            lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = 1, maxHeightInLines = 6),
            // 应用高亮样式转换器
            outputTransformation = symbolDefOutputTransformation,
        )
        // The placeholder overlays the field in the same Box, aligned CenterStart. It checks
        // isEmpty, so whitespace-only text hides it even though the send button stays hidden.
        if (composer.text.isEmpty()) {
            // placeholder 用灰色提示，跟真实输入区分
            Text(
                "输入消息…",
                color = AppColors.messageInputTextPlaceholder,
                fontSize = 15.sp,
            )
        }
    }
}

/**
 * 把 StateFlow 收集为当前 composition 可读取的 State。
 */
@Composable
internal fun <T> collectAsStateLocal(
    flow: StateFlow<T>,
): State<T> = flow.collectAsState()
