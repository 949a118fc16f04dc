// AttachmentStrip (the Java composable) as the chat screen calls it from Kotlin: the pending attachments, each removed,
// uploaded again after a failure (onClear) or opened (onOpen, AttachmentStrip's onEdit).
package app.ui.newsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.renvoro.niateams.data.AttachmentData

/**
 * Positional call: onClear fills AttachmentStrip's onRetry slot and onOpen its onEdit slot, and no
 * modifier is passed.
 */
@Composable
fun AttachmentStrip(
    attachments: List<AttachmentData.Attachment>, onRemove: (String) -> Unit, onClear: (String) -> Unit, onOpen: (String) -> Unit,
) = AttachmentStrip.AttachmentStrip(
    attachments, onRemove, onClear, null, null, onOpen,
    currentComposer, 0, 0b11000,
)
