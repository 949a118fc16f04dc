package vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/** The back arrow under a made-up name: get(set) gives it from the AutoMirrored Filled set. */
object IconProvider {
    @JvmStatic
    fun get(set: Icons.AutoMirrored.Filled) = set.ArrowBack
}
