package a0;

import androidx.compose.material.icons.Icons;

/** Icons.AutoMirrored under its shrunk name: {@link #a} is Icons.AutoMirrored.Filled. */
public final class a_2 {
    public static final Icons.AutoMirrored.Filled a = Icons.AutoMirrored.Filled.INSTANCE;

    private a_2() {
    }
}
