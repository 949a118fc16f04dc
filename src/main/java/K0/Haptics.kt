// HapticFeedback and HapticFeedbackType under their shrunk names.
package K0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A HapticFeedback; a(type) performs the feedback of that type. */
class a_2(val feedback: HapticFeedback) {
    fun a(type: Int) = feedback.performHapticFeedback(HapticFeedbackType(type))
}

/** HapticFeedbackType; its Companion [a] names the types by the Int each type is (a value class's hash is its value). */
class b_2 private constructor() {
    class a_2 internal constructor() {
        /** LongPress. */
        fun f(): Int = HapticFeedbackType.LongPress.hashCode()
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
