package app.ui.newsession

/** Who answers the new session: NIA runs the preset models, CURSOR a Cursor model (sent with the "cursor:" prefix). */
enum class ChatInputMode { NIA, CURSOR }
