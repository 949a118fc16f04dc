@file:Suppress("ClassName")

package C0

import android.graphics.Rect
import androidx.compose.ui.graphics.toComposeIntRect

/** graphics RectHelper_androidKt under its shrunk name: d is toComposeIntRect. */
object o1_2 {
    @JvmStatic
    fun d(rect: Rect): s1.p_2 = s1.p_2(rect.toComposeIntRect())
}
