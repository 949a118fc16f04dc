package app.ui.newsession

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.renvoro.niateams.data.AttachmentData
import e5.l_2
import i0.m_2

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
    items, l_2<String, Unit> { onRemove(it) }, l_2<String, Unit> { onRetry(it) }, v0.m_2.of(modifier), null,
    l_2<String, Unit> { onEdit(it) }, m_2.wrap(currentComposer), 0, 0b10000,
)
