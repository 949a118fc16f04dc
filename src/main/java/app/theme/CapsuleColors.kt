package app.theme

/** The app's palette (theme.Palette) under the name the voice capsule uses. */
object CapsuleColors : theme.Palette()
