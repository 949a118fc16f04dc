package hapticfeedback

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * HapticFeedback's performHapticFeedback and HapticFeedbackType's LongPress, whose JVM names (they take or give a
 * HapticFeedbackType) Java can't write; a type is the Int it is (a value class's hash is its value).
 */
object Haptics {
    @JvmStatic
    fun performHapticFeedback(feedback: HapticFeedback, type: Int) = feedback.performHapticFeedback(HapticFeedbackType(type))

    /**
     * The hash is the Int itself, so performHapticFeedback can wrap it back into the same type.
     */
    @JvmStatic
    fun getLongPress(): Int = HapticFeedbackType.LongPress.hashCode()
}
