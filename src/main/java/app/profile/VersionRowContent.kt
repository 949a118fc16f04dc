/*
 * Draws one full-width row with a fixed label at the start and the given version text at the end,
 * in the secondary color and a slightly smaller font.
 */
package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

class VersionRowContent(
    private val version: String,
) {
    @Composable
    operator fun invoke(column: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("\u7248\u672c", color = AppColors.textPrimary, fontSize = 15.sp)
            // The weighted spacer takes all leftover width, which pushes the version text flush
            // against the end padding.
            Spacer(Modifier.weight(1f))
            Text(version, color = AppColors.textSecondary, fontSize = 14.sp)
        }
    }
}
