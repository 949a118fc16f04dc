package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.net.toFile
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.UserStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the image at `uri` as the new avatar and stores the returned URL on
 * the current user. A `file` Uri is deleted after the upload.
 *
 * Failures are written to `uploadError` as a message; `uploading` is reset
 * to false when done.
 */
class AvatarUploadAction(
    private val context: Context,
    private val uri: Uri,
    private val api: BackendApi,
    private val userStore: UserStore,
    private val uploadError: MutableState<String?>,
    private val uploading: MutableState<Boolean>,
) {
    /**
     * The scope parameter is not used; the work runs in the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A null stream (provider cannot open the Uri) becomes an exception, so it reaches the
            // generic failure message.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IllegalStateException("\u65e0\u6cd5\u8bfb\u53d6\u88c1\u526a\u540e\u7684\u56fe\u7247 (uri=$uri)")
            val url = api.uploadAvatar(bytes, "image/jpeg")
            val cur = userStore.currentUserFlow.value
            // With no current user the upload still succeeds but the URL is not stored.
            if (cur != null) {
                userStore.setCurrentUser(cur.copy(avatarUrl = url))
            }
            // Only file Uris are deleted; content Uris belong to their provider. Deletion failure
            // is ignored.
            if (uri.scheme == "file") {
                runCatching {
                    uri.toFile().delete()
                }
            }
        } catch (e: BackendApi.ApiException) {
            // HTTP 400 and 413 get specific messages; any other code shows the code number.
            uploadError.value =
                when (e.code) {
                    400 -> "\u56fe\u7247\u683c\u5f0f\u4e0d\u652f\u6301"
                    413 -> "\u56fe\u7247\u8fc7\u5927\uff08\u6700\u5927 3MB\uff09"
                    else -> "\u4e0a\u4f20\u5931\u8d25 (HTTP ${e.code})"
                }
        } catch (e: Throwable) {
            // A cancelled upload (the screen left) is no failure: it goes on to the caller.
            if (e is CancellationException) throw e
            uploadError.value = "\u4e0a\u4f20\u5931\u8d25\uff1a" + (e.message ?: "\u7f51\u7edc\u9519\u8bef")
        } finally {
            // Runs on success and on every failure, so the uploading flag never stays true.
            uploading.value = false
        }
    }
}
