package app.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.onboarding.NotificationHelper
import app.ui.main.Avatar
import com.renvoro.niateams.data.AuthManager
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.UserStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * The 我 tab: the user's card (tap the avatar to pick a new one), the rows of [ProfileCardsContent], the version and
 * the logout. [onMySessionsClick] opens 我的会话; [onAdminAction] is an admin's long-press on that row.
 */
@Composable
fun ProfileScreen(onMySessionsClick: () -> Unit, onAdminAction: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val userStore = remember { UserStore.getInstance(context) }
    val api = remember { BackendApi.getInstance(context) }
    val scope = rememberCoroutineScope()
    // The user is null until one is known, so every field below goes through ?. with a fallback.
    val userState = userStore.currentUserFlow.collectAsState()
    val user = userState.value
    val uploadError = remember { mutableStateOf<String?>(null) }
    val uploading = remember { mutableStateOf(false) }
    // Whether this app may post notifications, read again each time the screen comes back (from the settings page).
    val notificationsEnabled = remember { mutableStateOf(NotificationHelper.isEnabled(context)) }
    var confirmLogout by remember { mutableStateOf(false) }

    // The returned value is disposed when lifecycleOwner changes or the screen leaves composition;
    // a new owner gets a fresh observer.
    DisposableEffect(lifecycleOwner) {
        // addObserver delivers the events up to the current state at once, so an already resumed
        // screen reads the setting again on registration.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) notificationsEnabled.value = NotificationHelper.isEnabled(context)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverRemover(lifecycleOwner, observer)
    }
    @Suppress("UNCHECKED_CAST")
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            UriUploadAction(
                scope, uploadError as MutableState<Any?>, context, api, userStore,
                uploading as MutableState<Any?>,
            ).invoke(uri)
        }
    }

    Column(Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState())) {
        Row(
            modifier = Modifier.fillMaxWidth().background(AppColors.surface).padding(horizontal = 20.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 28dp spinner is drawn centered over the 64dp avatar while an upload runs.
            Box(contentAlignment = Alignment.Center) {
                Avatar(
                    user?.avatarUrl,
                    user?.initial ?: "?",
                    Modifier.size(64.dp)
                        .clickable(role = Role.Button) {
                            pickAvatar.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }
                        .testTag("btn-profile-avatar"),
                    32.dp,
                )
                if (uploading.value) {
                    CircularProgressIndicator(color = AppColors.accent, strokeWidth = 2.dp, modifier = Modifier.size(28.dp))
                }
            }
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                // Falls back to the username, then to an empty line when no user is known.
                Text(user?.name ?: user?.username ?: "", color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                // Missing parts are dropped: department D with no email gives "D", both give "D ·
                // E", and neither gives "", so the two lines below are skipped.
                val detail = listOfNotNull(user?.department, user?.email).joinToString(" · ")
                if (detail.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(detail, color = AppColors.textSecondary, fontSize = 13.sp)
                }
                uploadError.value?.let {
                    Spacer(Modifier.height(4.dp))
                    Text(it, color = AppColors.danger, fontSize = 13.sp)
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        ProfileCard {
            // The built content is invoked at once with this card's ColumnScope.
            ProfileCardsContent(onAdminAction, onMySessionsClick, context, lifecycleOwner, userState, notificationsEnabled)(this)
        }
        Spacer(Modifier.height(12.dp))
        ProfileCard { VersionRowContent(versionName(context))(this) }
        Spacer(Modifier.height(12.dp))
        ProfileCard {
            // The clickable comes before the padding, so the whole padded row takes the tap, not
            // just the text.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(role = Role.Button) { confirmLogout = true }
                    .padding(horizontal = 16.dp, vertical = 13.dp).testTag("btn-profile-logout"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // remember builds the icon content once per composition; !! throws if content
                // returns null.
                remember { runtime.JavaContent.content(ProfileComposableSingletons.logoutIcon)!! }()
                Spacer(Modifier.width(12.dp))
                Text("退出登录", color = AppColors.danger, fontSize = 15.sp)
            }
        }
        Spacer(Modifier.height(24.dp))
    }

    if (confirmLogout) {
        // Confirm closes the dialog and then logs out in the same click; dismissing or cancelling
        // only closes it.
        AlertDialog(
            onDismissRequest = { confirmLogout = false },
            title = remember { runtime.JavaContent.content(ProfileComposableSingletons.logoutDialogTitle) },
            text = remember { runtime.JavaContent.content(ProfileComposableSingletons.logoutDialogText) },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmLogout = false
                        AuthManager.getInstance(context).logout()
                    },
                    content = remember { runtime.JavaContent.content<RowScope>(ProfileComposableSingletons.confirmButtonText)!! },
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { confirmLogout = false },
                    content = remember { runtime.JavaContent.content<RowScope>(ProfileComposableSingletons.cancelButtonText)!! },
                )
            },
        )
    }
}

/** A white card of rows. */
@Composable
private fun ProfileCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.surface),
        content = content,
    )
}

/** One row of the profile: the icon in [tint], the title, the [subtitle] on the right and a chevron. */
@Composable
fun renderProfileRow(icon: ImageVector, tint: Color, title: String, subtitle: String?, showChevron: Boolean, modifier: Modifier) {
    // The caller's modifier sits between fillMaxWidth and the padding, so a clickable passed in
    // covers the full row including its 16dp and 13dp padding.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier).padding(horizontal = 16.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(12.dp))
        Text(title, color = AppColors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        if (subtitle != null) {
            Text(subtitle, color = AppColors.textTertiary, fontSize = 13.sp)
        }
        if (showChevron) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = AppColors.textTertiary)
        }
    }
}

/** The divider between two rows, from below the icons to the edge. */
@Composable
fun previewRowDivider() {
    // 50dp = 16dp row padding + 22dp icon + 12dp spacer, so the line starts under the title text.
    HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider, modifier = Modifier.padding(start = 50.dp))
}

/** The picked avatar at [uri] goes up with [AvatarUploadAction]; [uploading] holds while it does, [uploadError] tells a failure. */
@Suppress("UNCHECKED_CAST")
fun onAvatarSelected(
    scope: CoroutineScope,
    uploadError: MutableState<*>,
    context: Context,
    api: BackendApi,
    userStore: UserStore,
    uploading: MutableState<*>,
    uri: Uri,
): Job {
    (uploadError as MutableState<String?>).value = null
    (uploading as MutableState<Boolean>).value = true
    // Both states are written before the coroutine starts, so the spinner shows and an old error
    // disappears before the upload begins. The casts require uploadError to hold a String? and
    // uploading a Boolean.
    return scope.launch { AvatarUploadAction(context, uri, api, userStore, uploadError, uploading)(this) }
}

/**
 * versionName may be null; orEmpty turns that into "".
 */
private fun versionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
