package app.ui.permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The guide that asks to let the app run in the background: the icon, the title, the battery text, then
 * "立即设置" ([onOpenSettings]) and "稍后" ([onLater]).
 */
@Composable
fun PermissionGuide(onOpenSettings: () -> Unit, onLater: () -> Unit) {
    // Each section is fetched from runtime.JavaContent by key and force-unwrapped. A missing entry
    // throws during composition.
    Column {
        runtime.JavaContent.content(PermissionGuideComposables.iconContent)!!()
        Spacer(Modifier.height(16.dp))
        runtime.JavaContent.content(PermissionGuideComposables.backgroundRunContent)!!()
        Spacer(Modifier.height(12.dp))
        runtime.JavaContent.content(PermissionGuideComposables.batteryOptimizationContent)!!()
        Spacer(Modifier.height(24.dp))
        // The buttons are end-aligned, with "稍后" placed before "立即设置" so the settings action sits
        // at the edge.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onLater, content = runtime.JavaContent.content<RowScope>(PermissionGuideComposables.laterButtonContent)!!)
            // The button content is fetched with a RowScope receiver because TextButton lays out
            // its content in a row.
            TextButton(onClick = onOpenSettings, content = runtime.JavaContent.content<RowScope>(PermissionGuideComposables.settingsButtonContent)!!)
        }
    }
}
