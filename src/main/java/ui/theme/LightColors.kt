package ui.theme

/** The app's palette (theme.Palette) under the name the chat input bar uses. */
object LightColors : theme.Palette()
