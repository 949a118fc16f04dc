package app.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ui.web.ChatComposerState
import ui.web.ChatComposerStateKt

/** The composer's state, kept until [key] changes (ui.web.ChatComposerStateKt under the name the screens call). */
@Composable
fun rememberChatComposerState(key: Any): ChatComposerState =
    ChatComposerStateKt.rememberChatComposerState(key, currentComposer, 0)
