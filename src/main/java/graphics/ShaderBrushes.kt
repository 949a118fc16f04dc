package graphics

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

/** ShaderBrush for Java, whose createShader's real JVM name is mangled (createShader-uvyYCjk); a Size is its long. */
object ShaderBrushes {
    /** createShader for a packed Size. */
    @JvmStatic
    @JvmName("createShader")
    fun createShader(brush: ShaderBrush, size: Size): Shader = brush.createShader(size)
}
