@file:Suppress("ClassName", "FunctionName")

package semantics.region

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/** SemanticsPropertiesKt under its shrunk name; a role is the boxed Role. */
open class A_2 {
    companion object {
        /** contentDescription = value. */
        @JvmStatic
        fun Q(receiver: SemanticsPropertyReceiver, value: String) {
            receiver.contentDescription = value
        }

        /** role = value. */
        @JvmStatic
        fun Z(receiver: SemanticsPropertyReceiver, value: Any) {
            receiver.role = value as Role
        }
    }
}
