package semantics

import androidx.compose.ui.semantics.Role

/** Role's members for Java, whose real JVM names are mangled (getButton-o7Vup1c). A role is handed on as the boxed Role. */
object Roles {
    /** Role.Button, boxed. */
    @JvmStatic
    @JvmName("getButton")
    fun getButton(): Role? = Role.Button
}
