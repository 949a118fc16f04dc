// The chat's preview of a picked image, opened from its attachment strip: the image in the system's editor, which hands
// back the edited image, if any.
package preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

data class PreviewRequest(val uri: Uri)

class PreviewContract : ActivityResultContract<PreviewRequest, Uri?>() {
    /**
     * Read and write grants go with the intent, so the editor may open the image and write to it.
     */
    override fun createIntent(context: Context, input: PreviewRequest): Intent =
        Intent(Intent.ACTION_EDIT).setDataAndType(input.uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

    /**
     * Anything but RESULT_OK, or a result with no data URI, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data?.takeIf { resultCode == Activity.RESULT_OK }
}
