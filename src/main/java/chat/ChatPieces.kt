// The chat screen's pieces under the names the screen imports (package chat): the ui.web composables, called with the
// composer they take, and the load status of the chat page.
package chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.renvoro.niateams.data.Session
import ui.web.ChatBanners
import ui.web.ChatMoreMenuKt
import ui.web.MentionPopupKt

/** Where the chat page is: loading, shown, loading too long, or failed. */
enum class LoadStatus { LOADING, READY, TIMEOUT, ERROR }

@Composable
fun ErrorBanner(message: String, onRetry: () -> Unit) = ChatBanners.errorBanner(message, onRetry, currentComposer, 0)

@Composable
fun JoinBanner(busy: Boolean, onJoin: () -> Unit) = ChatBanners.joinBanner(busy, onJoin, currentComposer, 0)

@Composable
fun SessionLinkPopup(query: String, sessions: List<Session>, onSelect: (Session) -> Unit) =
    MentionPopupKt.sessionLinkPopup(Modifier, query, sessions, onSelect, currentComposer, 0, 0)

@Composable
fun RenameSessionDialog(currentTitle: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) =
    ChatMoreMenuKt.ChatRenameDialog(currentTitle, onDismiss, onConfirm, currentComposer, 0)
