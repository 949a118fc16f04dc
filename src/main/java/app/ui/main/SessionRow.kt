// The session row and the avatar that the session lists, the favorites drawer, the search results and the contact
// strip draw.
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.DateFormatter
import coil.compose.AsyncImage
import com.renvoro.niateams.data.AvatarSource
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.toAgentIdentity
import theme.AppColors

/**
 * One session: the agent's avatar, the title with [query] highlighted, the time of the last change, the last message
 * and, when some cards wait, their count. [onClick] null leaves the clicks to the caller.
 */
@Composable
fun SessionRow(
    session: Session,
    query: String = "",
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    pendingCardCount: Int = 0,
) {
    val identity = session.toAgentIdentity()
    // Only a URL avatar source gives an image. Any other source leaves url null, so the initial
    // shows.
    val url = (identity.avatarSource as? AvatarSource.Url)?.url
    // Uses the agent's name, or the title when the name is blank, and "N" only when that text is
    // empty. For example, an empty name and the title "Build" give "B".
    val initial = identity.displayName.ifBlank { session.displayTitle }.firstOrNull()?.toString() ?: "N"
    // With no onClick the row adds no click handling of its own, so a caller can pass its own
    // through modifier. Clickable comes before padding so the padded area also takes the click.
    val clickable = if (onClick != null) Modifier.clickable(role = Role.Button, onClick = onClick) else Modifier
    Row(
        modifier = modifier.then(clickable).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(url, initial, Modifier.size(44.dp), 22.dp)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = SearchResultRowKt.highlightMatches(session.displayTitle, query),
                    modifier = Modifier.weight(1f),
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Falls back to createdAt. With neither set, the row shows no time and no spacer.
                val time = session.updatedAt ?: session.createdAt
                if (time != null) {
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = DateFormatter.INSTANCE.formatRelativeInstant(time),
                        color = AppColors.textTertiary,
                        fontSize = 12.sp,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.height(3.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A blank preview counts as none and shows the placeholder.
                Text(
                    text = session.lastMessagePreview?.takeIf { it.isNotBlank() } ?: "暂无消息",
                    modifier = Modifier.weight(1f),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A count of zero or less shows no badge.
                if (pendingCardCount > 0) {
                    Spacer(Modifier.width(8.dp))
                    Box(
                        modifier = Modifier.clip(CircleShape).background(AppColors.accent).padding(horizontal = 6.dp, vertical = 1.dp),
                    ) {
                        Text(text = pendingCardCount.toString(), color = Color.White, fontSize = 11.sp, maxLines = 1)
                    }
                }
            }
        }
    }
}

/**
 * An avatar with corners of [radius]: the image at [url], over the [initial] that shows while it loads, when it fails
 * and when there is no image.
 */
@JvmName("Avatar")
@Composable
fun Avatar(url: String?, initial: String, modifier: Modifier = Modifier, radius: Dp = 20.dp) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(radius)).background(AppColors.avatarBackground),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = initial, color = AppColors.accent, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        // The initial is drawn first and the image over it, so once loaded the image hides the
        // initial. While it loads or after it fails, the initial stays visible.
        if (!url.isNullOrBlank()) {
            AsyncImage(model = url, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
    }
}
