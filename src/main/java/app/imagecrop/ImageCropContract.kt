package app.imagecrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** The picture to crop. */
class ImageCropRequest(val uri: Uri)

/**
 * Crops a picture in the system's crop activity where one is installed and gives the cropped picture, or null when the
 * user backs out. Where none is installed the picture passes through as it is.
 */
class ImageCropContract : ActivityResultContract<ImageCropRequest, Uri?>() {
    override fun createIntent(context: Context, input: ImageCropRequest): Intent =
        Intent(ACTION_CROP).setDataAndType(input.uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

    override fun getSynchronousResult(context: Context, input: ImageCropRequest): SynchronousResult<Uri?>? =
        if (createIntent(context, input).resolveActivity(context.packageManager) == null) SynchronousResult(input.uri) else null

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = if (resultCode == Activity.RESULT_OK) intent?.data else null

    companion object {
        const val ACTION_CROP = "com.android.camera.action.CROP"
    }
}
