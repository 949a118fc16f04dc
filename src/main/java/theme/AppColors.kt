package theme

import androidx.compose.ui.graphics.Color

/** The app's colour palette, as the Java screens read it: each colour as the Long that a Color is. */
object AppColors {
    val background = Color(0xFFF7F7F8)
    val textPrimary = Color(0xFF1F1F24)
    val textSecondary = Color(0xFF6B6B75)
    val primary = Color(0xFFC4784A)
    val divider = Color(0xFFE4E4E8)

    fun getBackground(): Long = background.value.toLong()

    fun getTextPrimary(): Long = textPrimary.value.toLong()

    fun getTextSecondary(): Long = textSecondary.value.toLong()

    fun getPrimary(): Long = primary.value.toLong()

    fun getDivider(): Long = divider.value.toLong()
}

/** The same palette, under the names of the screens that call it Theme. */
object Theme {
    val alertModalUnavailable = Color(0xFF8A5A3C)

    fun getAlertModalUnavailable(): Long = alertModalUnavailable.value.toLong()
}
