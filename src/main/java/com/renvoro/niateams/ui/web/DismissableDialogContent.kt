/*
 * Renders a back-arrow icon button whose only action is calling the caller's onDismiss lambda.
 */
package com.renvoro.niateams.ui.web

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun DismissableDialogContent(
    onDismiss: () -> Unit,
) {
    IconButton(onClick = onDismiss) {
        // With a null content description, accessibility services get no label for this button.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
