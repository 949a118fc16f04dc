package icons;

import androidx.compose.material.icons.Icons;

/** Icons.AutoMirrored.Filled under a made-up name: INSTANCE is the set. */
public final class IconGroup {
    public static final Icons.AutoMirrored.Filled INSTANCE = Icons.AutoMirrored.Filled.INSTANCE;

    private IconGroup() {
    }
}
