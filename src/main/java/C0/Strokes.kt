// ShaderBrush under its shrunk name.
@file:Suppress("ClassName")

package C0

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import i0.Wrapped

/** ShaderBrush: b is createShader for a packed Size. */
class r1_2(@JvmField val real: ShaderBrush) : Wrapped {
    override fun unwrap(): Any = real

    @JvmName("b")
    fun b(size: Size): Shader = real.createShader(size)
}
