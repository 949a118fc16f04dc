// VoiceRecordingOverlay (VoiceRecordingOverlayKt.java) as the Kotlin screens call it: a composable of its four arguments.
package ui.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * The modifier is passed as given and the last argument, the default mask, is 0, so none of the
 * four arguments falls back to its default.
 */
@Composable
fun VoiceRecordingOverlay(visible: Boolean, cancelArmed: Boolean, amplitude01: Float, modifier: Modifier = Modifier) =
    VoiceRecordingOverlayKt.VoiceRecordingOverlay(visible, cancelArmed, amplitude01, modifier, currentComposer, 0, 0)
