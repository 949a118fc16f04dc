// The chat screen's calls of this package's composables under the names and forms the screen uses: MentionPopup (the
// @mention list), ChatMoreMenuContent (the "more" menu, called with the composer its caller holds) and ChatInputBar.
package ui.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import audio.recorder.PcmTapWavRecorder
import audio.recorder.WavRecordResult
import audio.recorder.WavRecorder
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.UserSearchResult

/** The users matching the @mention [query]; a spinner while [loading] finds none yet. */
@Composable
fun MentionPopup(query: String, results: List<UserSearchResult>, loading: Boolean, onSelect: (UserSearchResult) -> Unit) =
    MentionPopupKt.mentionPopup(Modifier, query, results, loading, onSelect, currentComposer, 0, 0)

fun ChatMoreMenuContent(
    expanded: Boolean, session: Session, canTogglePrivacy: Boolean, sharing: Boolean, onDismiss: () -> Unit,
    onFork: () -> Unit, onTogglePin: () -> Unit, onCopyLink: () -> Unit, onShareWeChat: () -> Unit, onShareSystem: () -> Unit,
    onRename: () -> Unit, onTogglePrivacy: () -> Unit, onRetry: () -> Unit, onLeave: () -> Unit,
    composer: Composer, changed: Int, changed1: Int,
) = ChatMoreMenuKt.ChatMoreMenu(
    expanded, session, canTogglePrivacy, sharing, onDismiss, onFork, onTogglePin,
    onCopyLink, onShareWeChat, onShareSystem, onRename, onTogglePrivacy,
    onRetry, onLeave, composer, changed, changed1,
)

/**
 * The input bar as the chat screen calls it: voice messages are recorded to a WAV file ([recorder], the async channel)
 * and handed to [onRecorded]; [expanded] is the voice capsule's armed cancel.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ChatInputBar(
    state: ChatComposerState, onSend: () -> Unit, isSending: Boolean, onAttach: () -> Unit, sessionId: String,
    expanded: Boolean, onExpandedChange: (Boolean) -> Unit, recorder: WavRecorder, onRecorded: (WavRecordResult) -> Unit,
) = ChatInputBar(
    state, onSend, isSending, onAttach, hint = null, enabled = expanded, onCancelArmedChange = onExpandedChange,
    asyncRecorder = recorder as PcmTapWavRecorder, onRecordResult = onRecorded,
)
