// The app's one colour palette, theme.AppColors.
// Kotlin reads a colour as a Color property, Java as a Long (the value a Color is),
// through getX() or x().
@file:Suppress("PropertyName", "MemberVisibilityCanBePrivate")

package theme

import androidx.compose.ui.graphics.Color

/**
 * Every alias below reads one of these base colours, so changing a base colour moves all its
 * aliases with it.
 */
open class Palette {
    // The colours.
    val background = Color(0xFFF7F7F8)
    val surface = Color(0xFFFFFFFF)
    val surfaceVariant = Color(0xFFF0F0F3)
    val textPrimary = Color(0xFF1F1F24)
    val textSecondary = Color(0xFF6B6B75)
    val textTertiary = Color(0xFF9A9AA3)
    val accent = Color(0xFFC4784A)
    val accentBackground = Color(0xFFF5E6D8)
    val secondary = Color(0xFF4F6F8F)
    val divider = Color(0xFFE4E4E8)
    val danger = Color(0xFFD9483B)
    val warning = Color(0xFFB7791F)
    val banner = Color(0xFFFFF4E5)
    val alert = Color(0xFF6D4C33)
    val avatarBackground = Color(0xFFE8DCD2)
    val disabled = Color(0xFFD9D9DE)

    // Kotlin names. The capitalised ones get other JVM names, as their getters would clash with the lower-case ones.
    @get:JvmName("get_Background")
    val Background get() = background
    val Bg get() = background
    @get:JvmName("get_Surface")
    val Surface get() = surface
    val CardBackground get() = surface
    @get:JvmName("get_TextPrimary")
    val TextPrimary get() = textPrimary
    val Ink get() = textPrimary
    @get:JvmName("get_TextSecondary")
    val TextSecondary get() = textSecondary
    val InkSub get() = textSecondary
    @get:JvmName("get_TextTertiary")
    val TextTertiary get() = textTertiary
    val InkMuted get() = textTertiary
    val TextHint get() = textTertiary
    @get:JvmName("get_Primary")
    val Primary get() = accent
    val PrimarySoft get() = accentBackground
    @get:JvmName("get_Accent")
    val Accent get() = accent
    @get:JvmName("get_Divider")
    val Divider get() = divider
    @get:JvmName("get_Danger")
    val Danger get() = danger
    @get:JvmName("get_Error")
    val Error get() = danger
    val primary get() = accent
    val error get() = danger
    val text get() = textPrimary
    val titleText get() = textPrimary
    val iconTint get() = textSecondary
    val border get() = divider
    val messageInputAreaBg get() = surface
    val messageInputBg get() = surfaceVariant
    val messageInputIcon get() = textSecondary
    val messageInputSendBg get() = accent
    val messageInputSendBgDisabled get() = disabled
    val messageInputTextPlaceholder get() = textTertiary
    val messageInputTextPrimary get() = textPrimary
    val idleBorderColor get() = divider
    val borderColor get() = accent
    val recordingTextColor get() = textPrimary
    val accentColor get() = accent
    /**
     * This is accent's red, green and blue with the alpha replaced by 0.35.
     */
    val pulseColor get() = accent.copy(alpha = 0.35f)
    val hintColor get() = textTertiary
    val progressColor get() = accent

    // Java names.
    fun getBackground() = background.long
    fun getSurface() = surface.long
    fun getSurfaceVariant() = surfaceVariant.long
    fun getSheetContainer() = surface.long
    fun getTextPrimary() = textPrimary.long
    fun getPrimaryText() = textPrimary.long
    fun getTopBarContentColor() = textPrimary.long
    fun getTextSecondary() = textSecondary.long
    fun getSecondaryText() = textSecondary.long
    fun getLabelColor() = textSecondary.long
    fun getListIconColor() = textSecondary.long
    fun getTextTertiary() = textTertiary.long
    fun getPrimary() = accent.long
    fun getColorPrimary() = accent.long
    fun getAccent() = accent.long
    fun getAccentColor() = accent.long
    /**
     * secondary has no Kotlin alias. Java reads it here and through secondaryColor.
     */
    fun getColorSecondary() = secondary.long
    fun getToggleBackgroundColor() = surfaceVariant.long
    fun getDivider() = divider.long
    fun getError() = danger.long
    fun getExitButtonColor() = danger.long
    fun getBannerBackground() = banner.long
    fun getAlertModalUnavailable() = alert.long
    fun textPrimary() = textPrimary.long
    fun titleText() = textPrimary.long
    fun textColor() = textPrimary.long
    fun textSecondary() = textSecondary.long
    fun secondaryText() = textSecondary.long
    fun bodyText() = textSecondary.long
    fun iconColor() = textSecondary.long
    fun accent() = accent.long
    fun tintColor() = accent.long
    fun indicatorColor() = accent.long
    fun accentBackground() = accentBackground.long
    fun secondaryColor() = secondary.long
    fun surface() = surface.long
    fun surfaceVariant() = surfaceVariant.long
    fun divider() = divider.long
    fun border() = divider.long
    fun danger() = danger.long
    fun errorColor() = danger.long
    /**
     * Java reaches warning only here. Kotlin reads the warning property itself.
     */
    fun warningColor() = warning.long

    /**
     * value is the Color's packed ULong. toLong keeps all 64 bits, so Java gets exactly the value
     * the Color wraps.
     */
    private val Color.long get() = value.toLong()
}

/**
 * Java reaches these through AppColors.INSTANCE, since none of the members is JvmStatic.
 */
object AppColors : Palette()
