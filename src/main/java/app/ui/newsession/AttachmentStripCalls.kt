// AttachmentStrip (the Java composable) as the chat screen calls it from Kotlin: the pending attachments, each removed,
// uploaded again after a failure (onClear) or opened (onOpen, AttachmentStrip's onEdit).
package app.ui.newsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.renvoro.niateams.data.AttachmentData
import e5.l_2
import i0.m_2

@Composable
fun AttachmentStrip(
    attachments: List<AttachmentData.Attachment>, onRemove: (String) -> Unit, onClear: (String) -> Unit, onOpen: (String) -> Unit,
) = AttachmentStrip.AttachmentStrip(
    attachments, l_2<String, Unit> { onRemove(it) }, l_2<String, Unit> { onClear(it) }, null, null, l_2<String, Unit> { onOpen(it) },
    m_2.wrap(currentComposer), 0, 0b11000,
)
