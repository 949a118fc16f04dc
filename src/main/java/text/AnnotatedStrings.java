package text;

import androidx.compose.ui.text.AnnotatedString;

/** AnnotatedString.Builder's default-argument constructor, which Java can't call (it is synthetic). */
public final class AnnotatedStrings {
    private AnnotatedStrings() {
    }

    /** Builder(capacity) with its default capacity (16) where the mask says so. */
    public static AnnotatedString.Builder Builder(int capacity, int mask, Object marker) {
        // The lowest mask bit means capacity was left out. In that case the passed value is
        // ignored and 16 is used.
        return new AnnotatedString.Builder((mask & 1) != 0 ? 16 : capacity);
    }
}
