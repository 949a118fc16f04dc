package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the background-run permission guide (its messages reach the user only while the app may run). */
object GuideIcon {
    @JvmStatic
    fun get(set: Icons.Filled): ImageVector = Icons.Filled.NotificationsActive
}
