package haptics

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** The buzz of a long-press. */
fun performHaptic(haptic: HapticFeedback) = haptic.performHapticFeedback(HapticFeedbackType.LongPress)
