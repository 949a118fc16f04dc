/*
 * Shows a session's display title as a single semi-bold line in the app's title colour.
 */
package com.renvoro.niateams.ui.web

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.renvoro.niateams.data.Session
import theme.AppColors

@Composable
internal fun SessionTitleContent(
    session: Session,
) {
    // Titles longer than one line are cut off with an ellipsis rather than wrapping.
    Text(
        session.displayTitle,
        color = AppColors.titleText,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
