package semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/** Role's members for Java, whose real JVM names are mangled (getButton-o7Vup1c, setRole-kuIjeqM). A role is handed on as the boxed Role. */
object Roles {
    /** Role.Button, boxed. */
    @JvmStatic
    @JvmName("getButton")
    fun getButton(): Role? = Role.Button

    /** SemanticsPropertyReceiver.role = value. */
    @JvmStatic
    @JvmName("setRole")
    fun setRole(receiver: SemanticsPropertyReceiver, value: Role?) {
        // A null Role throws here. role takes a non-null value, so Java must pass a real Role.
        receiver.role = value!!
    }
}
