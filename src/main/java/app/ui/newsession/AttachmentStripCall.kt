package app.ui.newsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.renvoro.niateams.data.AttachmentData

/**
 * AttachmentStrip as the new-session screen calls it: the pending [items], each removed, retried after a failure or
 * edited (an uploaded image) by its id.
 */
@Composable
fun AttachmentStrip(
    items: List<AttachmentData.Attachment>,
    onRemove: (String) -> Unit,
    onRetry: (String) -> Unit,
    onEdit: (String) -> Unit,
    modifier: Modifier = Modifier,
) = AttachmentStrip.AttachmentStrip(
    items, onRemove, onRetry, modifier, null,
    onEdit, currentComposer, 0, 0b10000,
)
