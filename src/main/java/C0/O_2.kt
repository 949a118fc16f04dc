@file:Suppress("ClassName")

package C0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** AndroidImageBitmap_androidKt under its shrunk name: c is asImageBitmap. */
object O_2 {
    @JvmStatic
    fun c(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
}
