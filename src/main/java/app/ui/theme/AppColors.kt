package app.ui.theme

/** The app's palette (theme.Palette) under the name the main tab and new-session screens use. */
object AppColors : theme.Palette()
