package iconsets;

import androidx.compose.material.icons.Icons;

/** material.icons.Icons under the name the readable Java gives it: Default.INSTANCE is Icons.Default. */
public final class IconThemes {
    private IconThemes() {
    }

    public static final class Default {
        public static final Icons.Filled INSTANCE = Icons.Filled.INSTANCE;

        private Default() {
        }
    }
}
