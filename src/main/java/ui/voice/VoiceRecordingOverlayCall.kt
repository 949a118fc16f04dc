package ui.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The recording overlay (VoiceRecordingOverlayKt) as Kotlin screens call it. */
@Composable
fun VoiceRecordingOverlay(visible: Boolean, cancelArmed: Boolean, amplitudeNorm01: Float) =
    VoiceRecordingOverlayKt.VoiceRecordingOverlay(visible, cancelArmed, amplitudeNorm01, null, currentComposer, 0, 8)
